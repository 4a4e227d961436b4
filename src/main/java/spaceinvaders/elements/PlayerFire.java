/*
 * Defines the player's upward shot. It moves up and pulses its alpha each frame. It removes itself
 * with score −1 after leaving the top. It damages touched actors through damageFromPlayer and
 * loses whatever hp they return.
 */
package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;
import java.util.LinkedList;

import spaceinvaders.engine.Actor;
import spaceinvaders.engine.HitTester;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.TimeLine;

/**
 * fire of player ship
 */
public final class PlayerFire extends Actor
{
  private static LinkedList<Actor> actorList;

  public PlayerFire(Point corner, Image image)
  {
    super(corner, Parameters.getPlayerfireDimension(), new TimeLine(10), image, 10, 20, 0);
  }

  @Override
  public void enterFrame(int frame)
  {
    // Y decreases each frame, so the shot travels toward the top of the screen.
    corner.y -= velocity;

    if (frame < 5)
    {
      alpha -= 10;
    }

    if (frame >= 5)
    {
      alpha += 10;
    }

    // The score of −1 marks a shot that left the screen without hitting anything.
    if (corner.y < 0)
    {
      score = -1;
      removeMe = true;
    }

    actorList = HitTester.hitTest(this);
    while (!actorList.isEmpty() && hp > 0)
    {
      // Hitting an enemy shot returns 0, so this shot survives it and can go on to hit other
      // actors.
      hp -= actorList.poll().damageFromPlayer(5);
    }
  }

  @Override
  public void die()
  {
    removeMe = true;
  }

  /**
   * Enemy attacks neither damage this shot nor cost the attacker hp.
   */
  @Override
  public int damageFromEnemy(int damage)
  {
    return 0;
  }
}
