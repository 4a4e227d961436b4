package spaceinvaders.engine;

import java.awt.Dimension;
import java.awt.Point;
import java.util.LinkedList;

/**
 * This is the controller class that will act like the squad leader moving
 * as unit the whole squadMembers from one side to another
 */
public final class Squad extends MovieClip {

  private LinkedList<SquadMember> squadMembersList;
  private boolean turnSquadLeft;
  private boolean turnSquadRight;

  /**
   * Creates a new instance of Squad Controller class using a linked list of
   * squad members as parameter
   * @param squadMembersList the list of squad members
   */
  Squad(LinkedList<SquadMember> squadMembersList)
  {
    // A one-cell timeline: 0 + 1 mod 1 stays on frame 0, so enterFrame runs every tick.
    super(new Point(0,0), new Dimension(0,0), new TimeLine(1), null);
    //This clip will not be visible
    this.visible = false;
    this.turnSquadLeft = false;
    this.turnSquadRight = false;
    //Notice that the added reference from the SquadMember linked list is passed by value
    this.squadMembersList = squadMembersList;
  }

  public void setSquadMembersList(LinkedList<SquadMember> squadMembersList)
  {
    this.squadMembersList = squadMembersList;
  }

  /**
   * Called every frame
   */
  @Override
  public void enterFrame(int frame)
  {
      int i=0;
      // A turn flag set on one tick is applied on the next tick, so the squad moves down for one
      // frame between sideways moves.
      if(turnSquadLeft==false && turnSquadRight==false){
        //This will track if we have hit the right or left border of the screen
        //i counter is an indicator that we have killed all our squad members
        for(SquadMember squadMember : squadMembersList)
        {
            i++;
            // A member moving left is at the left edge, so the squad turns right, and the reverse.
            if(squadMember.isOnTurnPoint())
            {
                if(squadMember.isMoveLeft())
                {
                    turnSquadRight = true;
                }
                else
                {
                    turnSquadLeft=true;
                }
            }
        }
        // An empty list means every member is gone; the level is won only if the player is still
        // alive.
        if(i==0)
        {
            if(!GameState.isPlayerDead())
            {
                GameState.setGameState(GameState.State.GAME_WON);
            }
            
            this.removeMe=true;
        }
        else
        {
            //This will change the speed and shoot rate of the Squad Members as time goes by
            for(SquadMember squadMember : squadMembersList)
                    {
                        int difficult = GameState.getLevel();

                        //Fewer squad members and higher levels move faster
                        squadMember.setVelocity((55-i)/5+2+difficult);

                        //Max difficult is 20 anything more will be stoped
                        difficult= difficult>20?20:difficult;

                        //Base on the difficult and the number of SquadMembers the rate of shooting per SquadMember will change
                        squadMember.setShootFrequency((i-1)*(20-difficult)+10);
                }
        }
      }
      else{
        if(turnSquadLeft)
        {
            for(SquadMember squadMember : squadMembersList)
            {
                squadMember.setMoveDown(false);
                squadMember.setMoveRight(false);
                squadMember.setMoveLeft(true);
            }
            turnSquadLeft=false;
        }
        if(turnSquadRight)
        {
            for(SquadMember squadMember : squadMembersList)
            {
                squadMember.setMoveDown(false);
                squadMember.setMoveRight(true);
                squadMember.setMoveLeft(false);

            }
            turnSquadRight=false;
        }
      }
      // Reached on the same tick the flags are set, so members move down before the turn flags are
      // read again.
      if(turnSquadLeft || turnSquadRight)
      {
        //Start to move down
        for(SquadMember squadMember : squadMembersList)
        {
            squadMember.setMoveDown(true);
            squadMember.setMoveLeft(false);
            squadMember.setMoveRight(false);
        }
      }
    }
}
