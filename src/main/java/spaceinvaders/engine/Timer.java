package spaceinvaders.engine;

/**
 * A thread that will notify the engine to update the MovieClips
 * each time the framerate is reach
 */
public final class Timer implements Runnable {

  private volatile boolean stop = false;    
  private long delay;
  /**
   * Must be set before the thread starts, or the first update throws a null reference error.
   */
  private Engine listener = null;  
  
  /**
   * Creates a new instance of the timer where it will call the engine
   * once every frame
   */
  Timer(){
    delay = Parameters.getDelay(); //this number is the delay between each increment
  }

  /**
   * Sets the engine to be called each time the delay has passed
   * @param listener the engine to be called
   */
  public void setListener(Engine listener){
    this.listener = listener;
  }
  
  /**
   * Taking care of properly setting up the Thread
   */
  @Override
  public void run() {
    while (stop==false) {
      try {
        // The delay counts only sleep time, so the real frame interval is this plus update time.
        Thread.sleep(delay);
        //When the timer is up the engine will process all MovieClips
        this.listener.updateMovieClips();     
      } catch (InterruptedException exception) {stop = true;}   
    }  
  } 
}
