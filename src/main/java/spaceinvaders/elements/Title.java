package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;

import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.TimeLine;

/**
 * The Class Title.
 * Title termékspecifikus osztály.
 */
public final class Title extends MovieClip{

    /**  Szinuszgörbe változó. */
    private double t;

    /**
     * Instantiates a new title.
     *
     * @param image the image
     */
    public Title (Image image) {
        super(new Point(-100,-200), Parameters.getGameDimension(), new TimeLine(60), image);
        t = 0;
    }

    /* (non-Javadoc)
	 * @see spaceinvaders.engine.MovieClip#enterFrame(int)
	 */
    @Override
    public void enterFrame(int frame){
        // a szinusz görbe mentén és az x tengelyen mozgatja a logo-t, amíg a képkocka legfeljebb 49
        if(frame <= 49)	{
            corner.x += 2;
            // With t stepping by pi/100 over frames 0-49, sin(t) rises from 0 to about 1, so y
            // climbs from -200 to about 0 while x gains 100.
            corner.y = (int)(Math.sin(t)*200) - 200;
            t += Math.PI/100;
        }
        if(frame == 59) {
            // Removed on the last frame of the 60-frame timeline.
            removeMe = true;
        }
    }
}
