/*
 * Drives an animated menu cursor over four options stacked 60 pixels apart. While resting on frame
 * 0, the cursor reads Up and Down to start a slide down (frames 1 to 10) or up (frames 11 to 20).
 * Enter fires a shot, shakes the frame, plays a sound and jumps to frame 21. On frame 22 the
 * chosen option sends the parent clip to a frame.
 */
package spaceinvaders.elements;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;

import spaceinvaders.engine.Factory;
import spaceinvaders.engine.GameState;
import spaceinvaders.engine.Keyboard;
import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.Sound;
import spaceinvaders.engine.TimeLine;
import spaceinvaders.gui.Frame;

/**
 * The Class Selection.
 * Selection termékspecifikus osztály.
 */
public final class Selection extends MovieClip {
	
	/** The option number. */
	private int optionNumber;
	
	/** The parent clip. */
	private MovieClip parentClip;
	
	/**
	 * Instantiates a new selection.
	 *
	 * @param image the image
	 * @param parent the parent
	 */
	public Selection(Image image, MovieClip parent) {
		super(new Point(280, 272), Parameters.getSelectionDimension(), new TimeLine(43), image);
		parentClip = parent;
		// beállítja a képkockákon az ugrásokat
		setFrame(0, 0);
		setFrame(10, -10);
		setFrame(20, -20);
		setFrame(21, 0);
		setFrame(22, 0);
		// Options run from 1 at the top to 4 at the bottom, and the cursor starts on option 1.
		optionNumber = 1;
	}

	/**
	 * Enter frame.
	 *
	 * @param frame the frame
	 */
	@Override
	public void enterFrame(int frame) {
		if (frame == 0) {
			if (Keyboard.isKeyDown(KeyEvent.VK_ENTER)) {
				// Clearing Enter makes one keystroke confirm only once.
				Keyboard.keyUp(KeyEvent.VK_ENTER);
				Factory.Introduction.produceFire(new Point(corner.x + dimension.width, corner.y + dimension.height / 2 - Parameters.getFireDimension().height / 2), this);
				Frame.bounce(5,10);
				Sound.play("data/explosion_2.mp3",false);
				setFrame(21);
			}
			// Arrow keys are not cleared, so a held key moves the cursor again each time it rests
			// on frame 0. Option 1 ignores Up and option 4 ignores Down.
			switch (optionNumber) {
				case 1 : {
					if (Keyboard.isKeyDown(KeyEvent.VK_DOWN)) {
						optionNumber = 2;
						setFrame(1);
					}
					break;
				}
				case 2 : {
					if (Keyboard.isKeyDown(KeyEvent.VK_DOWN)) {
						optionNumber = 3;
						setFrame(1);
					}
					if (Keyboard.isKeyDown(KeyEvent.VK_UP)) {
						optionNumber = 1;
						setFrame(11);
					}
					break;
				}
				case 3 : {
					if (Keyboard.isKeyDown(KeyEvent.VK_UP)) {
						optionNumber = 2;
						setFrame(11);
					}
					if (Keyboard.isKeyDown(KeyEvent.VK_DOWN)) {
						optionNumber = 4;
						setFrame(1);
					}
					break;
				}
				case 4 : {
					if (Keyboard.isKeyDown(KeyEvent.VK_UP)) {
						optionNumber = 3;
						setFrame(11);
					}
					break;
				}
			}
		} else if (frame <= 10) {
			// Ten steps of 6 pixels move the cursor 60 pixels, one option, and frames 11 to 20
			// reverse this.
			corner.y += 6;
		} else if (frame <= 20) {
			corner.y -= 6;
		}
		if (frame == 22) {
			switch (optionNumber) {
				case 1 :
				    parentClip.setFrame(146);
					GameState.setLevel(1);
					// Cheat mode is on only if C is held at this moment, and is otherwise reset.
					if (Keyboard.isKeyDown(KeyEvent.VK_C)) {
						GameState.setCheat(true);
					} else {
						GameState.setCheat(false);
					}
					break;
				case 2 :
					parentClip.setFrame(143);
					break;
				case 3 :
					parentClip.setFrame(142);
					break;
				case 4 :
			        parentClip.setFrame(144);
					break;
			}
		}
		
	}

}
