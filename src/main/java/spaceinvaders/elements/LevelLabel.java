/*
 * Draws the current level as text. The value is read from GameState each time the label is drawn,
 * so no setter is needed.
 */
package spaceinvaders.elements;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;

import spaceinvaders.engine.GameState;
import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.TimeLine;

public final class LevelLabel extends MovieClip
{
  public LevelLabel()
  {
    // Fixed at the bottom row, to the right of the hp label, with a 300 by 20 area.
    super(new Point(670, 543), new Dimension(300, 20), new TimeLine(1), null);
  }

  @Override
  public Image getImage()
  {
    // A new transparent image is created on each call, with the text drawn near its top-left.
    BufferedImage img = new BufferedImage(dimension.width, dimension.height, BufferedImage.TYPE_INT_ARGB);

    Graphics2D g = img.createGraphics();

    g.setColor(Color.white);
    g.setFont(new Font("Serif", Font.BOLD, 15));
    g.drawString("Level: " + GameState.getLevel(), 1, 10);

    return img;
  }
}
