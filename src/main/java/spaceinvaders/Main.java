package spaceinvaders;

import spaceinvaders.engine.Factory;

/**
 * main method of spaceinvaders, it simply creates the
 * Engine, set it up and starts it.
 */
public class Main
{

  public static void main(String[] args)
  {
    // Each factory step is called for its side effect, and the engine is produced last, after the
    // clip list, main clip, timer and frame it runs with.
    Factory.Base.produceMovieClipList();
    Factory.Base.produceMainClip();
    Factory.Base.produceTimer();
    Factory.Base.produceFrame();
    Factory.Base.produceEngine().start();
  }
}
