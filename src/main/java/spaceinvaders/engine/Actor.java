package spaceinvaders.engine;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

import spaceinvaders.gui.Frame;

/**
 * The Class Actor.
 */

public abstract class Actor extends MovieClip {
    
    /** The hp. */
    protected int hp;
    
    /** The velocity. */
    protected int velocity;
    
    /** The Score. */
    protected int score;
	
	/**
	 * Instantiates a new actor.
	 * Alaplétrehozás.
	 *
	 * @param corner A sarokpont paraméteres megadása.
	 * @param dimension A dimenzió megadása.
	 * @param timeLine Az idôtengely megadása.
	 * @param image A képfájl megadása.
	 * @param hp Egészségpontok megadása.
	 * @param velocity Sebesség megadása.
	 * @param score Pontszám megadása.
	 */
	public Actor(Point corner, Dimension dimension, TimeLine timeLine, Image image, int hp, int velocity, int score) {
		super(corner, dimension, timeLine, image);
		this.hp = hp;
		this.velocity = velocity;
		this.score = score;
	}
	
	/* (non-Javadoc)
	 * @see spaceinvaders.engine.MovieClip#step()
	 */
	@Override
	public void step() {
		// The timeline steps first, then an actor left at 0 hp or less dies during that same step.
		super.step();
        if (hp < 1) {
            die();
        }
	}
	
	/**
	 * Damage from player.
	 * Sérülés játékos általi.
	 *
	 * @param power A károkozás mértéke.
	 * @return the int
	 */
	public int damageFromPlayer(int power) {
		// Returns 10 whatever the damage; subclasses may return another amount.
		hp -= power;
        return 10;
	}
	
	/**
	 * Damage from enemy.
	 * Sérülés ellenség általi.
	 *
	 * @param power A károkozás mértéke.
	 * @return the int
	 */
	public int damageFromEnemy(int power) {
		hp -= power;
        return 10;
	}
	
	/** Pontszám visszaadó metódus (per actor).
	 * Get the Score.
	 *
	 * @return the score Pontszám visszaadása.
	 */
	public int getScore(){
		return score;
	}
	
	/**
	 * Die.
	 * Amikor az ellenség - vagy a hôs -  elpusztíttatik.
	 */
	public void die() {
		// Removal is only flagged here; Engine drops the actor and adds its score on the next
		// update.
		removeMe = true;
		Factory.Actors.produceExplosion(corner);
        Frame.bounce(3, 6);
	}

}
