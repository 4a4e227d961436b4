/*
 * Defines a one-shot animated explosion that swaps its picture per timeline frame. It plays its
 * sound on the first frame and removes itself before the last frames.
 */
package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;

import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.Sound;
import spaceinvaders.engine.TimeLine;

/**
 * implementation of an Explosion that plays a sound and removes itself
 */
public final class Explosion extends MovieClip
{
  /**
   * Holds one picture per frame, and getImage indexes it directly by the current frame.
   */
  private Image[] imageArray;

  public Explosion(Point corner, Image[] image)
  {
    super(corner, Parameters.getExplosionDimension(), new TimeLine(16), image[0]);
    imageArray = image;
  }

  @Override
  public Image getImage()
  {
    // The array needs an entry for every frame the clip reaches, otherwise the lookup fails.
    return imageArray[getFrame()];
  }

  @Override
  public void enterFrame(int frame)
  {
    if (frame == 0)
    {
      Sound.play("data/explosion.mp3", false);
    }
    // The clip is removed at frame 13, so frames 14 and 15 of the sixteen are never shown.
    if (frame == 13)
    {
      removeMe = true;
    }
  }
}
