/*
 * Holds the fixed timing values and pixel sizes that the engine and its clips read through static
 * getters; nothing here changes them at run time. MainClip derives its screen layout from these
 * sizes, SquadMember uses them for screen borders and shot origins, and Timer takes its sleep from
 * getDelay.
 */
package spaceinvaders.engine;

import java.awt.Dimension;

/**
 * An static class that holds parameters to be used along the game
 */
public final class Parameters {

  private Parameters()
  {
    
  }

  private static final long frequency = 30; //The FPS of the game
  /**
   * Milliseconds Timer sleeps between updates; 1000/30 rounds down to 33, matching the 30 frames
   * per second in frequency.
   */
  private static final long delay = 33;

  /**
   * Each getter hands out this same mutable Dimension, so a caller that changes it changes it for
   * every other user.
   */
  private static final Dimension gameDimension = new Dimension(800, 600);
  private static final Dimension stageBackgroundDimension = new Dimension(800, 525);

  private static final Dimension fireDimension = new Dimension(110, 42);

  private static final Dimension barDimension = new Dimension(800, 75);

  private static final Dimension playerDimension = new Dimension(37, 42);

  private static final Dimension enemy1Dimension = new Dimension(41, 37);
  /**
   * MainClip spaces all eleven enemy columns by this width, so column j starts at x = 42j + 42.
   */
  private static final Dimension enemy2Dimension = new Dimension(42, 41);
  private static final Dimension enemy3Dimension = new Dimension(39, 40);

  private static final Dimension lifeStatusDimension = new Dimension(89, 44);

  

  private static final Dimension playerfireDimension = new Dimension(18, 46);
  private static final Dimension explosionDimension = new Dimension(64, 64);

  private static final Dimension anyKeyDimension = new Dimension(146, 9);

  private static final Dimension selectionDimension = new Dimension(53, 40);

  private static final Dimension diskDimension = new Dimension(50, 30);

  /**
   * MainClip places the three shields at y = 600 - 75 - 42 - 52 - 30 = 401, from the game, bar,
   * player and shield heights.
   */
  private static final Dimension shieldDimension = new Dimension(149, 52);

  /**
   * MainClip spawns a disk on a game frame when a random whole number from 0 to 9999 is a multiple
   * of 750; 14 such values give a chance of 14 in 10000 per frame.
   */
  private static final int diskFrequency = 750;

  public static Dimension getShieldDimension()
  {
    return shieldDimension;
  }
  /**
   * This will return the rate at which the disk appears
   * @return the disk frequency
   */
  public static int getDiskFrequency()
  {
    return diskFrequency;
  }
  public static Dimension getDiskDimension()
  {
    return diskDimension;
  }

  public static Dimension getSelectionDimension()
  {
    return selectionDimension;
  }
  public static Dimension getAnyKeyDimension()
  {
    return anyKeyDimension;
  }

  public static Dimension getPlayerfireDimension()
  {
    return playerfireDimension;
  }

  public static Dimension getBarDimension()
  {
    return barDimension;
  }

  public static long getDelay()
  {
    return delay; 
  }

  public static Dimension getEnemy1Dimension()
  {
    return enemy1Dimension;
  }
  public static Dimension getEnemy2Dimension()
  {
    return enemy2Dimension;
  }

  public static Dimension getEnemy3Dimension()
  {
    return enemy3Dimension;
  }

  public static Dimension getFireDimension()
  {
    return fireDimension;
  }

  public static long getFrequency()
  {
    return frequency;
  }

  public static Dimension getGameDimension()
  {
    return gameDimension;
  }

  public static Dimension getPlayerDimension()
  {
    return playerDimension;
  }

  public static Dimension getStageBackgroundDimension()
  {
    return stageBackgroundDimension;
  }
  
  public static Dimension getLifeStatusDimension()
  {
    return lifeStatusDimension;
  }

  public static Dimension getExplosionDimension()
  {
    return explosionDimension;
  }
}
