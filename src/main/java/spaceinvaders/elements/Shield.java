package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;

import spaceinvaders.engine.Actor;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.TimeLine;

/**
 * The Class Shield.
 * A Shield termékspecifikus osztály.
 */
public final class Shield extends Actor {

	/**
	 * Instantiates a new shield.
	 *
	 * @param corner the corner
	 * @param image the image
	 */
	public Shield( Point corner, Image image) {
		// Starts with 100 hp and the starting alpha lowered by the same amount as the damage, so
		// transparency tracks remaining health.
		super(corner, Parameters.getShieldDimension(), new TimeLine(1), image, 100, 0, -100);
	}
	
	/* (non-Javadoc)
	 * @see spaceinvaders.engine.Actor#damageFromPlayer(int)
	 */
	@Override
	public int damageFromPlayer(int power) {
		// Player shots hurt shields four times as hard; for example power 5 takes 20 hp and 20
		// alpha.
		super.damageFromPlayer(power * 4);
		alpha -= power * 4;
		return 10;
	}
	
	/* (non-Javadoc)
	 * @see spaceinvaders.engine.Actor#damageFromEnemy(int)
	 */
	@Override
	public int damageFromEnemy(int power) {
		// Enemy damage is halved plus one, so even power 0 or 1 still takes 1 hp.
		super.damageFromEnemy((power / 2 + 1));
		alpha -= power / 2 + 1;
		return 10;
	}
	
	/* (non-Javadoc)
	 * @see spaceinvaders.engine.Actor#step()
	 */
	@Override
	public void step() {
        super.step();
        // Removed directly instead of through die, so a shield breaks without an explosion or
        // screen shake.
        if (hp < 1) {
            removeMe = true;
        }
	}
	
	/* (non-Javadoc)
	 * @see spaceinvaders.engine.Actor#die()
	 */
	@Override
	public void die() {
		removeMe = true;
	}
	
}
