package spaceinvaders.engine;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.io.Serializable;

/**
 * This class will act like the base of any object in the game
 */
public class MovieClip implements Serializable {

  /**
   * getCorner returns a copy, so outside code cannot move the clip through the returned point.
   */
  protected Point corner; //Upper Left corner of the object
  protected Dimension dimension; //This represents with and height of the object
  /**
   * Subclasses reach the timeline only through setFrame and getFrame.
   */
  private TimeLine timeLine; //All objects have a time line at least with 1 cell
  /**
   * Transient, so the image is not serialized and is null after deserialization.
   */
  protected transient Image image; //If necessary an object will have an Image
  protected boolean visible; //Indicates if the object is visible or not
  /**
   * Starts at 100 in the full constructor.
   */
  protected int alpha; //Indicates the alpha value of the object
  /** Informs the Engine if the MovieClip is to be removed*/
  protected boolean removeMe; 
  /**
   * Indicates if the timeline process will continue from frame
   * setting or has to continue with the next step
   */
  private boolean alternativeTimeLineFlow;

  /**
   * Default constructor
   */
  public MovieClip()
  {

  }

  /**
   * Uses this constructor to create a default object class
   * @param corner Indicates object upper left corner position
   * @param dimension Indicates object with and height
   * @param timeLine Indicates the object timeline instance
   * @param image Indicates the default image to be shown if any
   */
  public MovieClip(Point corner, Dimension dimension, TimeLine timeLine, Image image)
  {
    //At creation time we will store the reference passed by value of
    //all parameters
    this.corner=corner;
    this.dimension=dimension;
    this.timeLine=timeLine;
    this.image = image;

    // The default constructor leaves every field unset, including a null timeLine, so step would
    // fail on such a clip.
    visible = true;
    alpha = 100;
    alternativeTimeLineFlow = false;

    removeMe = false;
  }

  /**
   * In this case this is the update method of the object and
   * it will update itself basically advancing the timeline
   */
  public void step()
  {
    //Use this method to process any initializing routines
    enterFrame(timeLine.getFrame()); //remember that we match the timeline
    //frames with the objects per frame

    //This will check here is we have to continue
    //within a step
    if(alternativeTimeLineFlow == false)
        //and then  the corresponding timeline will advance
        timeLine.step();
    else
        alternativeTimeLineFlow = false;
  }
  /**
   * This method will be called by step()
   * @param frame This parameter indicates what is the current
   * time position of this object. equals to the active cell inside
   * the object time line.
   */
  public void enterFrame(int frame)
  {
    
  }

  /**
   * This method will let us configure a timeline
   * @param frame we indicate the cell we are about to edit
   * @param increment indicates the value the timeline will have
   * the timeline should always acts like an infite cickle
   */
  public void setFrame(int frame, int increment)
  {
    // Edits the increment stored in a cell, not the current position.
    timeLine.setFrame(frame, increment);
  }

  /**
   * Jumps now and sets a flag so step does not also advance the timeline this tick; the jump
   * target is the frame entered next.
   */
  public void setFrame(int frame)
  {
    this.alternativeTimeLineFlow = true; //This indicates that the timeline will run out of the regular
    //stepping routine
    timeLine.setFrame(frame);
  }
  /**
   *
   * @return will return the current frame of the object that means
   * the current cell value inside the TimeLine
   */
  public int getFrame()
  {
    return timeLine.getFrame();
  }
  /**
   * Important: Note that we return a clone of the object first
   * We must be sure that the other objects do not have
   * references to this objects variables
   * @return will return the upper left backup of the object
   */
  public Point getCorner()
  {
    // A copy of the point, so callers cannot change this clip's corner.
    return (Point) corner.clone();
  }
  /**
   * We will used this method in the drawing routine
   * @return will return the visible state of this object
   */
  public boolean isVisible()
  {
    return visible;
  }
  /**
   * @return will thus return the current image of this object
   */
  public Image getImage()
  {
    return image;
  }
  /**
   *
   * @return will return the current Alpha State
   */
  public int getAlpha()
  {
    return alpha;
  }

  /**
   * Asks if the actor is to be removed
   * @return removeMe variable
   */
  public boolean isToRemove()
  {
    return this.removeMe;
  }

  /**
   * Changes the object state from on to removed
   */
  public void Remove()
  {
    this.removeMe = true;
  }
  /**
   * This method will let us know the collition Dimension of the object
   * @return The collition area of this object
   */
  public Dimension getDimension()
  {
    // Returns the shared object itself, unlike getCorner.
    return dimension;
  }
}
