/*
 * Draws the player's hp as a text label on a transparent image. The value is pushed in through
 * setHp and clamped at zero.
 */
package spaceinvaders.elements;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;

import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.TimeLine;

public final class Hp extends MovieClip
{
  private int hp;

  public Hp(int hp)
  {
    // Placed at a fixed screen position with a 300 by 20 area.
    super(new Point(470, 543), new Dimension(300, 20), new TimeLine(1), null);
    this.hp = hp;
  }

  public void setHp(int hp)
  {
    this.hp = hp;
    // Negative values are clamped for display, so setHp(-5) shows "Hp: 0".
    if (this.hp < 0)
    {
      this.hp = 0;
    }
  }

  @Override
  public Image getImage()
  {
    // The image is rebuilt from the current value on every call, so a change shows on the next
    // draw.
    BufferedImage img = new BufferedImage(dimension.width, dimension.height, BufferedImage.TYPE_INT_ARGB);

    Graphics2D g = img.createGraphics();

    g.setColor(Color.white);
    g.setFont(new Font("Serif", Font.BOLD, 15));
    g.drawString("Hp: " + hp, 1, 10);

    return img;
  }
}
