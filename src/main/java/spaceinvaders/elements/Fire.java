/*
 * Defines a streak that moves right 20 pixels per frame and pulses its alpha. When it reaches the
 * right edge, it sends its parent clip to frame 22.
 */
package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;

import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.TimeLine;

public final class Fire extends MovieClip
{
  /**
   * Holds the clip whose timeline is moved when the streak hits the right edge.
   */
  private MovieClip parentClip;

  public Fire(Point corner, Image image, MovieClip parentClip)
  {
    super(corner, Parameters.getFireDimension(), new TimeLine(10), image);
    this.parentClip = parentClip;
  }

  @Override
  public void enterFrame(int frame)
  {
    // The edge test runs before the move, so the parent jump happens one step after the edge is
    // crossed.
    if (corner.x + dimension.width >= Parameters.getGameDimension().width)
    {
      parentClip.setFrame(22);
    }
    corner.x += 20;
    // Alpha falls 5 per frame on frames 0 to 4 and rises 5 on frames 5 to 9.
    if (frame < 5)
    {
      alpha -= 5;
    }
    if (frame >= 5)
    {
      alpha += 5;
    }
  }
}
