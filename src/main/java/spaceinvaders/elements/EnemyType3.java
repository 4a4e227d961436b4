/*
 * Defines the third squad enemy kind. It shares its behaviour with the other two kinds: squad
 * movement, contact damage, removal at the bar, and a cheat drain while E is held.
 */
package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.LinkedList;

import spaceinvaders.engine.Actor;
import spaceinvaders.engine.GameState;
import spaceinvaders.engine.HitTester;
import spaceinvaders.engine.Keyboard;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.SquadMember;
import spaceinvaders.engine.TimeLine;

/**
 * 3rd type of ordinary enemy in a specific Squad
 */
public final class EnemyType3 extends SquadMember
{

  /**
   * One static list is shared by every instance and reassigned on each hit test.
   */
  private static LinkedList<Actor> actorList;

  public EnemyType3(Point corner, Image image, Player player)
  {
    super(corner, Parameters.getEnemy3Dimension(), new TimeLine(1), image, 5, 0, 50, player);
  }

  @Override
  public void enterFrame(int frame)
  {
    // Calling the parent first keeps the squad motion ahead of the collision checks.
    super.enterFrame(frame);
    actorList = HitTester.hitTest(this);
    while (!actorList.isEmpty() && hp > 0)
    {
      // Hp falls by what each touched actor returns, such as 10 from the player. Actors still in
      // the list after hp reaches zero are not hit.
      hp -= actorList.poll().damageFromEnemy(100);
    }

    if (corner.y + dimension.height >= Parameters.getGameDimension().height - Parameters.getBarDimension().height)
    {
      removeMe = true;
    }
    // E is the same cheat key as the second kind, so one press drains both kinds by 200 hp per
    // frame.
    if (Keyboard.isKeyDown(KeyEvent.VK_E) && GameState.isCheat())
    {
      hp -= 200;
    }
  }

}
