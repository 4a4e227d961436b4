package spaceinvaders.engine;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

import spaceinvaders.elements.Player;

/**
 * This is a particular Enemy
 * that moves and shoots as part of a Squad
 */
public abstract class SquadMember extends Enemy {

  /**If true the actor will head to the left of the screen */
  private boolean moveLeft;
  /**If true the actor will head to the right of the screen*/
  private boolean moveRight;
  /**If true the actor will head to the down of the screen*/
  private boolean moveDown;
  /**If true the actor is on bondary screen*/
  private boolean onTurnPoint;
  
  /**The higher the value the less often the Actor will shoot at random*/
  private int shootFrequency;
  
  private Player player;
  
  public SquadMember(Point corner, Dimension dimension, TimeLine timeLine, Image image, int hp, int velocity, int score, Player player) {
    super(corner, dimension, timeLine, image, hp, velocity, score);
    
    this.moveRight = true;
    this.moveLeft = false;
    this.moveDown = false;
    this.onTurnPoint = false;
    
    // Replaced by Squad each frame; a 0 here would cause division by zero in shootAsSquad.
    this.shootFrequency = 1000;
    this.player = player;
    
  }
  
  /**
   * If true the actor is on boundary screen
   * @param hittedBorder 
   */
  public void setHittedBorder(boolean hittedBorder)
  {
    this.onTurnPoint = hittedBorder;
  }
  
  public void setMoveDown(boolean moveDown)
  {
    this.moveDown=moveDown;
  }
  public void setMoveLeft(boolean moveLeft)
  {
    this.moveLeft=moveLeft;
  }
  public void setMoveRight(boolean moveRight)
  {
    this.moveRight=moveRight; 
  }
  
  public boolean isOnTurnPoint()
  {
    return this.onTurnPoint;
  }
  
  public boolean isMoveDown()
  {
    return this.moveDown;
  }
  public boolean isMoveLeft()
  {
    return this.moveLeft;
  }
  public boolean isMoveRight()
  {
    return this.moveRight;
  }
  
  public void setVelocity(int velocity)
  {
    this.velocity = velocity;
  }
  
  public void setShootFrequency(int shootFrequency)
  {
    this.shootFrequency = shootFrequency;
  }
  

  /**
   * Moves and shoots along with the squad each frame
   */

  @Override
  public void enterFrame(int frame)
  {
    moveAsSquad();
    shootAsSquad();
  }
  
  public void moveAsSquad()
  {
    Dimension gameBorder = Parameters.getGameDimension();
      
    if(moveRight)
        this.corner.x += this.velocity;
    if(moveLeft)
        this.corner.x -= this.velocity;
    if(moveDown)
        this.corner.y += this.velocity*2;
    
    //first condition is we dont want to cross the right screen border
    //second condition is we dont want to cross the left screen border
    if((this.corner.x+this.dimension.width) < gameBorder.width  && (this.corner.x)>0){
        this.onTurnPoint=false;
    }
    else{
        this.onTurnPoint=true;
    }
  }
  
  public void shootAsSquad()
  {
      //Shoots at random, or may shoot when lined up with an edge of the player
      if( ( (int) (Math.random() * 10000) ) % this.shootFrequency == 0)
      {
        Factory.Actors.produceEnemyFire(new Point(this.corner.x + Parameters.getPlayerfireDimension().width/2, this.corner.y + Parameters.getEnemy1Dimension().height));
      }
      else
      {
          Point corner = this.player.getCorner();
          Dimension dimension = this.player.getDimension();
          
          // Exact equality only, so it triggers when the member's centre lines up with either side
          // of the player.
          if(corner.x == this.corner.x + this.dimension.width/2 || corner.x + dimension.width == this.corner.x + this.dimension.width/2)
          {
               // Values 0..9 modulo 2 give even half the time, so a lined-up shot fires with 50
               // percent chance.
               if( ( (int) (Math.random() * 10) ) % 2 == 0)
              {
                Factory.Actors.produceEnemyFire(new Point(this.corner.x + Parameters.getPlayerfireDimension().width/2, this.corner.y + Parameters.getEnemy1Dimension().height));
              }
          }
      }
  }
}
