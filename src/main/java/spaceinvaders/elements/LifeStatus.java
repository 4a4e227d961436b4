/*
 * Defines the life gauge picture. Its displayed frame is chosen by the player according to the
 * player's hp.
 */
package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;

import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.TimeLine;

public final class LifeStatus extends MovieClip
{
  private Image[] imageArray;

  public LifeStatus(Image[] image)
  {
    // The gauge is centred horizontally using its own width and sits at y 533.
    super(new Point((Parameters.getGameDimension().width - Parameters.getLifeStatusDimension().width) / 2, 533),
      Parameters.getLifeStatusDimension(), new TimeLine(6), image[0]);
    // Keeps one image per frame, and getImage returns the image for the current frame.
    imageArray = image;
    setFrame(0, 0);
    setFrame(1, 0);
    setFrame(2, 0);
    setFrame(3, 0);
    setFrame(4, 0);
    setFrame(5, 0);
  }

  @Override
  public Image getImage()
  {
    // Six timeline frames need at least six images in the array.
    return imageArray[getFrame()];
  }
}
