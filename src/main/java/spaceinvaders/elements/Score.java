/*
 * Draws the running score as text, read from the engine each time the label is drawn.
 */
package spaceinvaders.elements;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;

import spaceinvaders.engine.Engine;
import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.TimeLine;

public final class Score extends MovieClip
{
  /**
   * Engine queried for the score on every getImage call, so it must not be null when drawing.
   */
  private Engine engine;

  public Score(Engine engine)
  {
    // Fixed at the bottom-left of the screen with a 300 by 20 area.
    super(new Point(20, 543), new Dimension(300, 20), new TimeLine(60), null);
    this.engine = engine;
  }

  @Override
  public Image getImage()
  {
    // The image is rebuilt on each call, so a score change shows on the next draw without any
    // setter.
    BufferedImage img = new BufferedImage(dimension.width, dimension.height, BufferedImage.TYPE_INT_ARGB);

    Graphics2D g = img.createGraphics();

    g.setColor(Color.white);
    g.setFont(new Font("Serif", Font.BOLD, 15));
    g.drawString("Score: " + engine.getScore(), 1, 10);

    return img;
  }
}
