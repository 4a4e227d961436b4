/*
 * Defines a full-screen overlay that fades in, holds, fades out, and then removes itself.
 */
package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;

import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.TimeLine;

public final class Flash extends MovieClip
{
  public Flash(Image image)
  {
    super(new Point(0, 0), Parameters.getGameDimension(), new TimeLine(21), image);
    // Starting at zero, alpha rises to 100 over frames 0 to 9 and holds at frame 10. It falls back
    // to 0 over frames 11 to 20, and the clip is removed at frame 20.
    alpha = 0;
  }


  @Override
  public void enterFrame(int frame)
  {
    if (frame <= 9)
    {
      alpha += 10;
    }
    if (frame > 10)
    {
      alpha -= 10;
    }
    if (frame == 20)
    {
      removeMe = true;
    }
  }
}
