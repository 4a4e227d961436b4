package spaceinvaders.engine;

import java.awt.Point;
import java.awt.event.KeyEvent;

import spaceinvaders.elements.Player;

/**
 * This class will act like the director
 * of the flow inside the game
 */
public final class MainClip extends MovieClip {

  /**
   * The engine must be set through setEngine before the first step, since frames 0, 140, 142, 143,
   * 144, 146 and 149 call it.
   */
  private Engine engine;
  private Player player;

  /**
   * Creates a MainClip with a TimeLine with a large
   * enough capacity that it has all needed frame positions
   */
  public MainClip()
  {
    //Since this will only be active in its timeline
    //the image can be null
    super(new Point(0,0), Parameters.getGameDimension(), new TimeLine(151), null);

    visible = false; //This clip will only be active in the timeline

    // An increment of 0 makes TimeLine.step stay on this cell, so the clip repeats enterFrame here
    // until setFrame(int) moves it.
    this.setFrame(139, 0); //Waits on this frame
    this.setFrame(141, 0); //Waits on this frame
    // 142 + 3 = 145, so after one frame of drawing the high score panel the clip waits on frame
    // 145.
    this.setFrame(142, 3); //After the high score panel jumps to frame 145
    // 143 + 2 = 145, so the instructions panel also ends up waiting on frame 145.
    this.setFrame(143, 2); //After the instructions jumps to frame 145

    this.setFrame(145, 0); //Waits on this frame
    // Frame 147 repeats every tick while a level is played; the game loop checks below run there.
    this.setFrame(147, 0); // Default Game frame
    // 148 + (-1) = 147, so a new level is built once and play resumes without passing through the
    // setup on frame 146.
    this.setFrame(148, -1); //Goes back to the game frame after a new level is built
    // 150 is the last cell of a TimeLine(151), so it must hold 0 or stepping would wrap to frame 0
    // and restart on its own.
    this.setFrame(150, 0); //Waits on this frame
  }

  public void setEngine(Engine engine)
  {
    this.engine = engine;
  }

  @Override
  public void enterFrame(int frame)
  {
   

    // Frame 0 is reached at start, by wrapping, by R during play and by Enter on frame 150; all of
    // these rebuild the introduction.
    if(frame==0) //First frame of MainClip will always draw the introduction for the game
    {
      //Clears all MovieClips
      engine.clearMovieClips();
      
      
      //This creates a stage
      //1. In this case it draws a collection of random stars
      Factory.Introduction.produceBackGround();
      //2. Writes the titles
      Factory.Introduction.produceTitle();
      

      engine.setScore(0);
      // Both the looping and the one-shot lists are stopped so no music from a previous game keeps
      // playing.
      Sound.stopAll(true);
      Sound.stopAll(false);
      Sound.play("data/193483_DXM___Intro___Ticking_Cloc.mp3", true);
    }
    
    if(frame==50)
    {
      //This will produce a flash
      Factory.Introduction.produceFlash();
    }
    if(frame==59)
    {
      //This will produce an animation moving the title where it will be during the movie
      Factory.Introduction.produceTitleComplete(1);
    }
    if(frame==138)
    {
      //This will show the press any key message
      Factory.Introduction.produceAnyKey(new Point((int)(Parameters.getGameDimension().getWidth() - Parameters.getAnyKeyDimension().getWidth())/2, (int)(Parameters.getGameDimension().getHeight() - Parameters.getAnyKeyDimension().getHeight())/2));
    }
    // The whole introduction, including the wait on 139, can be skipped with any key.
    if(frame <= 139)
    {
      //Any key skips the introduction
      if(Keyboard.isAnyKeyDown())
      {
        // Releasing Enter here stops the same press from also acting on the menu that frame 140
        // draws.
        Keyboard. keyUp(KeyEvent.VK_ENTER);
        
        //The game will move to the menu screen
        this.setFrame(140);
      }
    }
    // Frame 140 draws once, then 141 waits with increment 0; the selection clip receives this clip
    // so it can jump to 142, 143 or 146.
    if(frame==140)
    {
      //Clears all MovieClips
      engine.clearMovieClips();
      //This creates a stage
      //1. In this case it draws a collection of random stars
      Factory.Introduction.produceBackGround();
      //2. Finish the Title
      Factory.Introduction.produceTitleCompleteNoAnimation();
      //3. Draw the menu
      Factory.Introduction.produceMenu();
      //4. Draw the selection
      Factory.Introduction.produceSelection(this);
    }
    if(frame==142)
    {
      //Clears all MovieClips
      engine.clearMovieClips();
      //This creates a stage
      //1. In this case it draws a collection of random stars
      Factory.Introduction.produceBackGround();
      //2. Draw the current high Score.
      Factory.Introduction.produceHighScore(false);//false means dont draw the new high
      //score message
    }
    if(frame==143)
    {
      //Clears all MovieClips
      engine.clearMovieClips();
      //Draws the instructions
      Factory.Introduction.produceInstructions();
    }
    if(frame == 144)
    {
      //Exits the game
      engine.end();
    }
    if(frame == 145)
    {
      //Waits for any key to go back to the menu
      if(Keyboard.isAnyKeyDown())
      {
        // Releasing Enter keeps the same key press from triggering a choice on the menu just
        // redrawn.
        Keyboard. keyUp(KeyEvent.VK_ENTER);
        //The game will move back to the menu screen
        this.setFrame(140);
      }
    }
    if(frame == 146)
    {
      // The state is reset to running before building, so the GAME_OVER or GAME_WON checks on
      // frame 147 see a fresh game.
      GameState.setGameState(GameState.State.GAME_RUNNING);
      //Clears all MovieClips
      engine.clearMovieClips();
      
      
      //This creates a stage
      //1. In this case it draws a collection of random stars
      Factory.Stage.produceBackground();
      Factory.Stage.produceBar();
      Factory.Stage.produceScore();
      Factory.Stage.produceLevelLabel();
      
      //Lists of actors and squad members
      Factory.Actors.produceActorList();
      // The squad member list and hit tester are created before the squad and enemies, which are
      // placed into them.
      Factory.Actors.produceSquadMemberList();
      Factory.Actors.produceHitTester();
      //This will produce the first generation of the alien
      //Squad will start moving
      Factory.Actors.produceSquad();
      
      //This will place the player in the Screen
      player = Factory.Actors.producePlayer();
      
      
      // 5 rows of 11 enemies, so the squad starts with 55 members; Squad's speed formula assumes
      // 55 as its maximum.
      for(int i = 0; i < 5; i++)
      {
        for(int j=0; j<11; j++)
        {
          // Columns start one enemy2 width in, so x = (j + 1) * 42; the top row sits at y = 20 +
          // 30 = 50.
          if(i==0)
          {
            //Top row
            Factory.Actors.produceEnemy3(new Point(j * Parameters.getEnemy2Dimension().width + Parameters.getEnemy2Dimension().width, i* Parameters.getEnemy3Dimension().height + 20 + Parameters.getDiskDimension().height), player);
          }
          if(i==1 || i==2)
          {
            //Middle rows
            Factory.Actors.produceEnemy2(new Point(j * Parameters.getEnemy2Dimension().width + Parameters.getEnemy2Dimension().width, (i-1) * Parameters.getEnemy2Dimension().height + Parameters.getEnemy3Dimension().height + 20 + Parameters.getDiskDimension().height), player);
          }
          // Bottom rows sit below the top row and both middle rows: y = (i - 3) * 37 + 40 + 50 +
          // 82.
          if(i==3 || i==4)
          {
            //Bottom rows
            Factory.Actors.produceEnemy1(new Point(j * Parameters.getEnemy2Dimension().width + Parameters.getEnemy2Dimension().width, (i-3) * Parameters.getEnemy1Dimension().height + Parameters.getEnemy3Dimension().height + 20 + Parameters.getDiskDimension().height + 2*Parameters.getEnemy2Dimension().height), player);
          }
        }
      }
      
      //This will place a shield in the Screen
      Factory.Stage.produceShield( new Point( (Parameters.getGameDimension().width/4)*1 - Parameters.getShieldDimension().width/2-30, (Parameters.getGameDimension().height - Parameters.getBarDimension().height - Parameters.getPlayerDimension().height - Parameters.getShieldDimension().height -30) ) );
      
      //This will place a shield in the Screen
      Factory.Stage.produceShield( new Point( (Parameters.getGameDimension().width/4)*2 - Parameters.getShieldDimension().width/2, (Parameters.getGameDimension().height - Parameters.getBarDimension().height - Parameters.getPlayerDimension().height - Parameters.getShieldDimension().height -30) ) );
      
      //This will place a shield in the Screen
      Factory.Stage.produceShield( new Point( (Parameters.getGameDimension().width/4)*3 - Parameters.getShieldDimension().width/2+30, (Parameters.getGameDimension().height - Parameters.getBarDimension().height - Parameters.getPlayerDimension().height - Parameters.getShieldDimension().height -30) ) );
    }
    if(frame == 147)
    {
      // F ends the game straight into the high score screen.
      if(Keyboard.isKeyDown(KeyEvent.VK_F))
      {
        Keyboard.keyUp(KeyEvent.VK_F);
        

        // setFrame(int) skips the timeline step this tick, so frame 149 is entered next without
        // passing 148.
        this.setFrame(149);
      }
      
      //The disk appears at random
      if( ( (int) (Math.random() * 10000) ) % Parameters.getDiskFrequency() == 0)
      {

        Factory.Actors.produceDisk();
        Sound.play("data/metal_roll.mp3", false);
      }
      
      if(Keyboard.isKeyDown(KeyEvent.VK_Q) && GameState.isCheat() )
      {
        

        Factory.Actors.produceDisk();
        Keyboard.keyUp(KeyEvent.VK_Q);
        Sound.play("data/metal_roll.mp3", false);
      }
      // R restarts at the introduction; the key is released first so it is not read again.
      if(Keyboard.isKeyDown(KeyEvent.VK_R))
      {
        Keyboard.keyUp(KeyEvent.VK_R);
        this.setFrame(0);
      }
      
      
      
      // Checked every tick on 147; the state itself is set elsewhere.
      if(GameState.getGameState() == GameState.State.GAME_OVER )
      {
        this.setFrame(149);
      }
      
      //Used to force it to jump to the next level
      if(GameState.getGameState() == GameState.State.GAME_WON )
      {
        // The level is raised before frame 148 builds the next squad, so the new members get the
        // faster level in Squad.
        GameState.setLevel(GameState.getLevel()+1);
        this.setFrame(148);
      }
    }
    if(frame == 148)
      {
      
      GameState.setGameState(GameState.State.GAME_RUNNING);
      //This will produce the next generation of the alien
        Factory.Actors.produceSquad();
      
      for(int i = 0; i < 5; i++)
      {
        for(int j=0; j<11; j++)
        {
          if(i==0)
          {
            //Top row
            Factory.Actors.produceEnemy3(new Point(j * Parameters.getEnemy2Dimension().width + Parameters.getEnemy2Dimension().width, i* Parameters.getEnemy3Dimension().height + 20 + Parameters.getDiskDimension().height), player);
          }
          if(i==1 || i==2)
          {
            //Middle rows
            Factory.Actors.produceEnemy2(new Point(j * Parameters.getEnemy2Dimension().width + Parameters.getEnemy2Dimension().width, (i-1) * Parameters.getEnemy2Dimension().height + Parameters.getEnemy3Dimension().height + 20 + Parameters.getDiskDimension().height), player);
          }
          if(i==3 || i==4)
          {
            //Bottom rows
            Factory.Actors.produceEnemy1(new Point(j * Parameters.getEnemy2Dimension().width + Parameters.getEnemy2Dimension().width, (i-3) * Parameters.getEnemy1Dimension().height + Parameters.getEnemy3Dimension().height + 20 + Parameters.getDiskDimension().height + 2*Parameters.getEnemy2Dimension().height), player);
          }
        }
      }
      
      //This will place a shield in the Screen
      Factory.Stage.produceShield( new Point( (Parameters.getGameDimension().width/4)*1 - Parameters.getShieldDimension().width/2-30, (Parameters.getGameDimension().height - Parameters.getBarDimension().height - Parameters.getPlayerDimension().height - Parameters.getShieldDimension().height -30) ) );
      
      //This will place a shield in the Screen
      Factory.Stage.produceShield( new Point( (Parameters.getGameDimension().width/4)*2 - Parameters.getShieldDimension().width/2, (Parameters.getGameDimension().height - Parameters.getBarDimension().height - Parameters.getPlayerDimension().height - Parameters.getShieldDimension().height -30) ) );
      
      //This will place a shield in the Screen
      Factory.Stage.produceShield( new Point( (Parameters.getGameDimension().width/4)*3 - Parameters.getShieldDimension().width/2+30, (Parameters.getGameDimension().height - Parameters.getBarDimension().height - Parameters.getPlayerDimension().height - Parameters.getShieldDimension().height -30) ) );
      
      // The player built on frame 146 is reused across levels, so frame 148 must only follow a
      // frame 146 that set it.
      player.Regenerate();
      
    }
    if(frame==149)
    {
      //Clears all MovieClips
      engine.clearMovieClips();
      //This creates a stage
      //1. In this case it draws a collection of random stars
      Factory.Introduction.produceBackGround();
      //2. Draw the high score
      Factory.Introduction.produceHighScore(true);//this will draw the
      //new score message
    }
    // Only Enter leaves this screen, unlike the other waiting frames that accept any key.
    if(frame == 150)
    {
      //Waits for Enter to restart
      if(Keyboard.isKeyDown(KeyEvent.VK_ENTER))
      {
        //If the user hits the Enter key the game goes back to the introduction
        this.setFrame(0);
        
        Keyboard.keyUp(KeyEvent.VK_ENTER);
      }
    }
  }
}
