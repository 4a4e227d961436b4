package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;

import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.TimeLine;

/**
 * The Class TitleComplete.
 * TitleComplete termékspecifikus osztály.
 */
    public final class TitleComplete extends MovieClip{

        /**
         * Instantiates a new title complete.
         *
         * @param image the image
         */
        public TitleComplete (Image image) {
            super(new Point(0,0), Parameters.getGameDimension(), new TimeLine(81), image);
            // Frame 80 jumps back to 0, so the clip loops; between frames 50 and 79 it rises 3
            // pixels a frame, 90 pixels per loop.
            setFrame(80,0);
        }

         /* (non-Javadoc)
 		 * @see spaceinvaders.engine.MovieClip#enterFrame(int)
 		 */
        @Override
        public void enterFrame(int frame){
            if (frame > 49 && frame < 80)
                corner.y -=3;

        }

}
