package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;
import java.util.LinkedList;

import spaceinvaders.engine.Actor;
import spaceinvaders.engine.HitTester;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.TimeLine;

/**
 * The Class SuperPlayerFire.
 * A SuperPlayerFire termékspecifikus osztály.
 */
public final class SuperPlayerFire extends Actor {

    /** The actor list. */
    private static LinkedList<Actor> actorList;
	
	/**
	 * Instantiates a new super player fire.
	 *
	 * @param corner the corner
	 * @param image the image
	 */
	public SuperPlayerFire(Point corner, Image image) {
		// Velocity 20 pixels per frame upward over a 10-frame looping timeline.
		super(corner, Parameters.getPlayerfireDimension(), new TimeLine(10), image, 10, 20, 0);
	}
	
	/* (non-Javadoc)
	 * @see spaceinvaders.engine.Actor#enterFrame(int)
	 */
	@Override
	public void enterFrame(int frame) {
		corner.y -= velocity;
		
		// átlátszóság
		if (frame < 5) {
			// Alpha drops 10 per frame on frames 0-4 and climbs back on 5-9, giving a pulse with
			// no net change per cycle.
			alpha -= 10;
		}
		if (frame >= 5) {
			alpha += 10;
		}
		
		// a képernyőről kilépve törlődik, az eltalált szereplők 100-as sérülést kapnak
		if (corner.y < 0) {
			// A negative score is collected by Engine when the shot is removed, so a shot that
			// leaves the screen costs a point.
			score = -1;
			removeMe = true;
		}
		actorList = HitTester.hitTest(this);
		// Every actor overlapping the shot takes 100 damage each frame; the shot itself is not
		// removed on hit.
		while (!actorList.isEmpty()) {
			actorList.poll().damageFromPlayer(100);
		}
	}

	/* (non-Javadoc)
	 * @see spaceinvaders.engine.Actor#die()
	 */
	@Override
	public void die() {
		removeMe = true;
	}
	
	/* (non-Javadoc)
	 * @see spaceinvaders.engine.Actor#damageFromEnemy(int)
	 */
	@Override
	public int damageFromEnemy(int power) {
		return 0;
	}
	
}
