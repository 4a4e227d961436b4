package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;

import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.TimeLine;

public final class AnyKey extends MovieClip
{

  /**
   * The 40-frame timeline gives one full fade-out and fade-in cycle per loop.
   */
  public AnyKey(Point corner, Image image)
  {
    super(corner, Parameters.getAnyKeyDimension(), new TimeLine(40), image);
  }

  @Override
  public void enterFrame(int frame)
  {
    // fade out during the first half of the timeline, fade back in during the second
    if (frame <= 19)
    {
      // Over frames 0 to 19 alpha drops by 20 x 5 = 100, and frames 20 to 39 raise it by the same
      // 100.
      alpha -= 5;
    }
    else
    {
      alpha += 5;
    }
  }
}
