/*
 * Defines the player ship. Each frame it handles left and right movement and keyboard firing on
 * timeline frame 0. It sets the life gauge frame from hp and plays a scattered explosion sequence
 * after death. At frame 85 it removes itself and switches the game to GAME_OVER. Enemy hits lower
 * hp through damageFromEnemy and update the hp label, and die runs its death effects only once.
 */
package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;

import spaceinvaders.engine.Actor;
import spaceinvaders.engine.Factory;
import spaceinvaders.engine.GameState;
import spaceinvaders.engine.Keyboard;
import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.TimeLine;
import spaceinvaders.gui.Frame;

public final class Player extends Actor
{
  /**
   * Gauge clip whose frame is chosen from hp on every enterFrame.
   */
  private MovieClip lifeStatus;
  private Hp hpLabel;
  /**
   * Guards die so its effects run once. It also stops screen shakes from hits after death.
   */
  private boolean dead;

  public Player(Image image)
  {
    // Starts centred horizontally with its bottom resting on top of the bar.
    super(new Point((Parameters.getGameDimension().width - Parameters.getPlayerDimension().width) / 2,
      Parameters.getGameDimension().height - Parameters.getBarDimension().height - Parameters.getPlayerDimension().height),
      Parameters.getPlayerDimension(), new TimeLine(86), image, 25, 10, 0);
    setFrame(0, 0);
    setFrame(5, -5);
    lifeStatus = Factory.Stage.produceLifeStatus();
    hpLabel = Factory.Stage.produceHp(hp);
    dead = false;
    GameState.setPlayerDead(dead);
  }

  @Override
  public void enterFrame(int frame)
  {
    // Moves only if the whole step stays inside the screen, so with a step of 10 the ship never
    // reaches x 0 or the right edge.
    if (Keyboard.isKeyDown(KeyEvent.VK_RIGHT) && corner.x + dimension.width + velocity < Parameters.getGameDimension().width)
    {
      corner.x += velocity;
    }
    if (Keyboard.isKeyDown(KeyEvent.VK_LEFT) && corner.x - velocity > 0)
    {
      corner.x -= velocity;
    }

    // Firing is allowed only at frame 0 and sends the timeline to frame 1, so the next shot waits
    // until the timeline returns to 0.
    if (Keyboard.isKeyDown(KeyEvent.VK_Z) && frame == 0)
    {
      Frame.bounce(1, 1);
      Factory.Actors.producePlayerFire(new Point(corner.x + Parameters.getPlayerfireDimension().width / 2,
        corner.y - Parameters.getPlayerfireDimension().height));
      setFrame(1);
    }

    // Both checks use the same frame argument, so holding Z and M together fires two shots in one
    // call.
    if (Keyboard.isKeyDown(KeyEvent.VK_M) && frame == 0 && GameState.isCheat())
    {
      Frame.bounce(1, 1);
      Factory.Actors.produceSuperPlayerFire(new Point(corner.x + Parameters.getPlayerfireDimension().width / 2,
        corner.y - Parameters.getPlayerfireDimension().height));
      setFrame(1);
    }

    // Later checks override earlier ones, so the lowest matching threshold wins. For example, hp
    // 12 sets frames 1, 2 and then 3, and ends on 3. Hp above 25 changes nothing.
    if (hp == 25)
    {
      lifeStatus.setFrame(0);
    }
    if (hp < 25)
    {
      lifeStatus.setFrame(1);
    }
    if (hp < 20)
    {
      lifeStatus.setFrame(2);
    }
    if (hp < 15)
    {
      lifeStatus.setFrame(3);
    }
    if (hp < 10)
    {
      lifeStatus.setFrame(4);
    }
    if (hp < 5)
    {
      lifeStatus.setFrame(5);
    }

    if (frame > 10 && frame < 45 && frame % 3 == 0)
    {
      Point point = (Point) corner.clone();
      // (int)(random·100)/2 − 25 gives an offset from −25 to 24 on each axis. Subtracting frame/2
      // makes later explosions appear higher.
      point.x += (int) (Math.random() * 100) / 2 - 25;
      point.y += (int) (Math.random() * 100) / 2 - 25;
      point.y -= frame / 2;
      Factory.Actors.produceExplosion(point);
    }

    // The last of the 86 frames ends the game.
    if (frame == 85)
    {
      removeMe = true;
      GameState.setGameState(GameState.State.GAME_OVER);
    }
  }

  @Override
  public int damageFromEnemy(int damage)
  {
    // Hp and the label are updated even after death. The return value of 10 is what the attacker
    // subtracts from its own hp.
    hp -= damage;
    hpLabel.setHp(hp);
    if (!dead)
    {
      Frame.bounce(7, 15);
    }
    Factory.Actors.produceExplosion(corner);
    return 10;
  }

  @Override
  public void die()
  {
    if (!dead)
    {
      Factory.Actors.produceExplosion((Point) corner.clone());
      Frame.bounce(14, 40);
      setFrame(6);
      dead = true;
      visible = false;
      GameState.setPlayerDead(dead);
    }
  }

  /**
   * Adds 5 only when hp is at most 20, so hp never passes 25. For example, 18 becomes 23, while 22
   * stays 22.
   */
  public void Regenerate()
  {
    if (hp <= 20)
    {
      hp += 5;
      hpLabel.setHp(hp);
    }
  }
}
