/*
 * Defines the horizontal crossing enemy: each frame it moves right by its velocity and drops enemy
 * shots below itself. It removes itself past the right edge, and when killed it leaves an
 * explosion and shakes the window.
 */
package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;

import spaceinvaders.engine.Enemy;
import spaceinvaders.engine.Factory;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.TimeLine;
import spaceinvaders.gui.Frame;

/**
 * implementation of a mysterious disk that crosses the play
 * field horizontaly
 */
public final class Disk extends Enemy
{

  public Disk(Image image)
  {
    super(new Point(0, 10), Parameters.getDiskDimension(), new TimeLine(1), image, 5, 7, 150);
  }

  @Override
  public void enterFrame(int frame)
  {
    corner.x += velocity;
    // It is removed once its right edge passes the game width, and its score is zeroed at the same
    // time.
    if (corner.x + dimension.width > Parameters.getGameDimension().width)
    {
      removeMe = true;
      score = 0;
    }
    // The parity of x sets the fire rate: from the start at x 0, an even step fires every frame
    // and an odd step fires every other frame.
    if (corner.x % 2 == 0)
    {
      // The shot's offset uses the player-fire width and the first enemy type's height, not the
      // disk's own size.
      Factory.Actors.produceEnemyFire(new Point(corner.x + Parameters.getPlayerfireDimension().width / 2,
        corner.y + Parameters.getEnemy1Dimension().height));
    }
  }

  @Override
  public void die()
  {
    removeMe = true;
    Factory.Actors.produceExplosion(corner);
    Frame.bounce(5, 10);
  }
}
