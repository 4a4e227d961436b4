package spaceinvaders.engine;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

/**
 * The Class Enemy.
 * Ellenség absztrakt alapélrehozás.
 */
public abstract class Enemy extends Actor {
        
        /**
         * Instantiates a new enemy.
         *
         * @param corner A sarokpont paraméteres megadása.
         * @param dimension A dimenzió megadása.
         * @param timeLine Az idôtengely megadása.
         * @param image A képfájl megadása.
         * @param hp Egészségpontok megadása.
         * @param velocity Sebesség megadása.
         * @param score Pontszám megadása.
         */
        public Enemy(Point corner, Dimension dimension, TimeLine timeLine, Image image, int hp, int velocity, int score) {
                // Pass-through constructor; the only change to Actor is immunity to enemy damage.
                super(corner, dimension, timeLine, image, hp, velocity, score);
        }
        
        /**
         * Damage from enemy.
         *
         * @param power A károkozás mértéke.
         * @return the int Mindig 0.
         */
        @Override
        public int damageFromEnemy(int power) {
                // levédés az ellen általi impulzustól
                return 0;
        }
        
}
