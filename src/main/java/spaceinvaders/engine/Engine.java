package spaceinvaders.engine;

import java.awt.event.KeyEvent;
import java.util.LinkedList;

import spaceinvaders.gui.Frame;

/**
 * The Class Engine.
 * A játékban lévő elemek listáit kezeli és lépteti.
 */
public final class Engine {
	
	/** The MovieClip list. */
	private LinkedList<MovieClip> movieClipList;
	
	/** The Actor list. */
	private LinkedList<Actor> actorList;
	
	/** The SquadMemberlist. */
	private LinkedList<SquadMember> squadMembersList;
	
	/** The timer. */
	private Thread timer;
	
	/** The frame. */
	private Frame frame;
	
	/** The hitTester. */
	private HitTester hitTester;
	
	/** The squad. */
	private Squad squad;
	
	/** The pause. */
	private boolean pause;
	
	/** The screen, a szünet esetére. */
	private MovieClip pauseScreen;
	
	/** The score. */
	private int score;
	
	/**
	 * Instantiates a new engine.
	 *
	 * @param movieClipList A movieClip lista megadása.
	 * @param timer Az idôzítô interfész megadása.
	 * @param frame A keret megadása.
	 */
	Engine(LinkedList<MovieClip> movieClipList, Thread timer, Frame frame) {
		this.movieClipList = movieClipList;
		actorList = null;
		squadMembersList = null;
		this.timer = timer;
		this.frame = frame;
		hitTester = null;
		squad = null;
		pause = false;
		pauseScreen = null;
		score = 0;
	}
	
	/**
	 * Sets the Actorlist.
	 *
	 * @param actorList A szereplôk lista megadása.
	 */
	public void setActorList(LinkedList<Actor> actorList) {
		this.actorList = actorList;
	}
	
	/**
	 * Sets the Squadmemberslist.
	 *
	 * @param squadMembersList Az ellenséglista megadása.
	 */
	public void setSquadMembersList(LinkedList<SquadMember> squadMembersList) {
		this.squadMembersList = squadMembersList;
	}
	
	/**
	 * Sets the HitTester.
	 *
	 * @param hitTester the new Ütközés változó megadása.
	 */
	public void setHitTester(HitTester hitTester) {
		this.hitTester = hitTester;
	}
	
	/**
	 * Sets the Squad.
	 *
	 * @param squad Az ellenséges törzs.
	 */
	public void setSquad(Squad squad) {
		this.squad = squad;
	}
	
	/**
	 * Sets the Score.
	 *
	 * @param newScore az új pontszám
	 */
	void setScore (int newScore) {
		score = newScore;
	}
	
	/**
	 * Get the Score.
	 *
	 * @return the score Pontszám.
	 */
	public int getScore() {
		return score;
	}
	
	/**
	 * Start.
	 * Indítja az idôzítô interfészt.
	 */
	public void start() {
		timer.start();
	}
	
	/**
	 * End.
	 * Leállítja az időzítőt és kilép a programból.
	 */
	public void end() {
		timer.interrupt();
		System.exit(0);
	}
	
	/**
	 * Pause.
	 * Szünetelteti a játékot.
	 */
	public void pause() {
		if (!pause) {
			pause = true;
			pauseScreen = Factory.Base.producePause();
			frame.repaint();
		}
	}
	
	/**
	 * Resume.
	 * Visszaállítja a játékot ama állapotba, 
	 * mely a játékos által a szüneteltetés elôtt ismert.
	 */
	public void resume() {
		if (pause) {
			pause = false;
            if (pauseScreen != null) {
                pauseScreen.Remove();
            }
			pauseScreen = null;
		}
	}
	
	/**
	 * Update movie clips.
	 * Kiszűri a törlendő elemeket a listákból, a többit lépteti és újrarajzolja a keretet.
	 */
	public void updateMovieClips() {
		// P toggles pause. Pausing returns at once, so that update does no list filtering or
		// repaint; the key is released so one press toggles once.
		if (Keyboard.isKeyDown(KeyEvent.VK_P)) {
			if (!pause) {
				pause = true;
				pauseScreen = Factory.Base.producePause();
				Keyboard.keyUp(KeyEvent.VK_P);
				return;
			} else {
				pause = false;
				// pauseScreen is set whenever pause is true through this toggle or pause(), so it
				// is not null here.
				pauseScreen.Remove();
				pauseScreen = null;
				Keyboard.keyUp(KeyEvent.VK_P);
			}
		}
		// Removed actors are dropped and their score, which can be negative, is added; the new
		// list is shared back with HitTester and Factory so all hold the same list.
		if (hitTester != null ) {
			LinkedList<Actor> tempActorList = new LinkedList<Actor>();
			// actorList must be set before a hit tester is set, or this loop fails on null.
			while (!actorList.isEmpty()) {
				Actor actor = actorList.poll();
				if (!actor.isToRemove()) {
					tempActorList.add(actor);
				} else
                    score += actor.getScore();
			}
			actorList = tempActorList;
			HitTester.setActorList(actorList);
			Factory.setActorList(actorList);
		}
		// Squad members leaving the list add no score here; their points come through the actor
		// list.
		if (squad != null) {
			LinkedList<SquadMember> tempSquadMembersList = new LinkedList<SquadMember>();
			while (!squadMembersList.isEmpty()) {
				SquadMember squadMember = squadMembersList.poll();
				 if (!squadMember.isToRemove()) {
					 tempSquadMembersList.add(squadMember);
				 } 
		    }
			squadMembersList = tempSquadMembersList;
			squad.setSquadMembersList(squadMembersList);
			Factory.setSquadMembersList(squadMembersList);
		}
		LinkedList<MovieClip> tempMovieClipList = new LinkedList<MovieClip>();
		while (!movieClipList.isEmpty()) {
			MovieClip movieClip = movieClipList.poll();
		    if (!movieClip.isToRemove()) {
		         tempMovieClipList.add(movieClip);
		         // While paused, clips are kept and drawn but not stepped, so nothing moves or is
		         // removed.
		         if (!pause) {
		        	 movieClip.step();
		         }
		    } 
		}
		movieClipList = tempMovieClipList;
		// The rebuilt list replaces the old one in Factory and Frame; clips Factory adds during
		// step go into the old list and are lost unless Factory uses the new one. Frame gets a
		// copy, because the next update empties this list while Frame may be painting.
		Factory.setMovieClipList(movieClipList);
		frame.setMovieClipList((LinkedList<MovieClip>) movieClipList.clone());
		frame.repaint();
	}
	
	/**
	 * Clear movieclips.
	 *
	 */
	public void clearMovieClips() {
		movieClipList.clear();
		// The actor and squad lists stay null until a game level sets them.
		if (actorList != null)
		    actorList.clear();
		if (squadMembersList != null)
		    squadMembersList.clear();
	}
	
}
