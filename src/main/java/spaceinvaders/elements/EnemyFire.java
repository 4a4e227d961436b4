/*
 * Defines a falling enemy shot. Each frame it moves down, pulses its alpha, removes itself just
 * above the bar, and hit-tests against other actors. Each hit actor's damageFromEnemy result is
 * taken from the shot's own hp; player shots destroy it through damageFromPlayer.
 */
package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;
import java.util.LinkedList;

import spaceinvaders.engine.Actor;
import spaceinvaders.engine.Factory;
import spaceinvaders.engine.HitTester;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.TimeLine;

public final class EnemyFire extends Actor
{
  /**
   * Static, so every instance shares it; it holds the latest hit-test result and is overwritten on
   * each call.
   */
  private static LinkedList<Actor> actorList;

  public EnemyFire(Point corner, Image image)
  {
    super(corner, Parameters.getPlayerfireDimension(), new TimeLine(10), image, 10, 10, 0);
  }

  @Override
  public void enterFrame(int frame)
  {
    corner.y += velocity;

    // Alpha drops 10 on frames 0 to 4 and rises 10 on frames 5 to 9, so one pass through the
    // ten-frame timeline changes it by zero.
    if (frame < 5)
    {
      alpha -= 10;
    }

    if (frame >= 5)
    {
      alpha += 10;
    }

    // Subtracting velocity removes the shot one step before it would reach the bar.
    if (corner.y + dimension.height >= Parameters.getGameDimension().height - Parameters.getBarDimension().height - velocity)
    {
      removeMe = true;
    }

    actorList = HitTester.hitTest(this);
    // For example, a hit on the player returns 10, so this shot loses 10 hp. The loop stops early
    // once hp is spent, and the remaining hits are ignored.
    while (!actorList.isEmpty() && hp > 0)
    {
      hp -= actorList.poll().damageFromEnemy(5);
    }
  }

  @Override
  public void die()
  {
    removeMe = true;
  }

  @Override
  public int damageFromEnemy(int damage)
  {
    return 0;
  }

  /**
   * A player shot costs this shot 10 hp and leaves an explosion with score 1, and returning 0
   * means the player shot loses nothing.
   */
  @Override
  public int damageFromPlayer(int damage)
  {
    hp -= 10;
    Factory.Actors.produceExplosion(corner);
    score = 1;
    return 0;
  }
}
