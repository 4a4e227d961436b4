package spaceinvaders.engine;

import java.io.Serializable;

/**
 * This class contains the DNA of a MovieClip, or to be more precise
 * a storytime for an object so it can be changed
 */
public final class TimeLine  implements Serializable {

  /**Will hold the time pointers of the time line*/
  private int[] timeLine;
  /**Holds the limit or maximun size of the time line*/
  private int limit;
  /**Indicates the current time position*/
  private int frame;

  /**
   * The only constructor of the TimeLine Class
   * 
   * @param limit maximun time capcity
   */
  public TimeLine(int limit)
  {
    this.frame=0;
    this.limit=limit;
    // Every cell starts at 1 so the clip plays frames in order and wraps after limit - 1.
    timeLine = new int[limit];
    for(int i=0;i<limit;i++)
    {
      timeLine[i]=1;
    }
  }

  /**
   * Advances the current time position, called by MovieClip.step()
   */
  public void step()
  {
    //This will provouk the tme current time str to advance until
    //a end cell is reached. If a frame line is changed
    //this is the logic that determine the next timestring to update
    frame = (frame+timeLine[frame])%limit;
  }

  /**
   * This is the method that enables Actor or for that matter
   * every MovieClip to have a public frame change
   *
   * @param frame this parameter speaks by itself
   */
  public void setFrame(int frame)
  {
    // Frames past the limit wrap; a negative frame gives a negative index, since Java's % keeps
    // the sign.
    this.frame=frame%limit;
  }

  /**
   * Allows the editing of the dynamics of the timeline
   * @param frame indicates the cell position to be changed
   * @param increment indicates what to to as result when cell time value is reached
   */
  public void setFrame(int frame, int increment)
  {
    // The cell index wraps the same way as setFrame(int).
    frame = frame%limit;
    timeLine[frame]=increment;
  }

  /**
   *
   * @return return the current time position of the TimeLine
   */
  public int getFrame()
  {
    return this.frame;
  }
}
