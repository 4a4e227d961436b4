/*
 * Tracks pressed keys in a static 256-slot table shared by all instances, 1 for down and 0 for up,
 * filled from AWT key events.
 */
package spaceinvaders.engine;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public final class Keyboard extends KeyAdapter {

    private static int[] keyArray = new int[256];

    public Keyboard() {
        super();
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Codes above 255 wrap: 266 & 0xFF is 10, so they share slot 10.
        keyArray[e.getKeyCode() & 0xFF] = 0;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        keyArray[e.getKeyCode() & 0xFF] = 1;
    }
    
    public static boolean isAnyKeyDown(){
        int result = 0;
        for(int i = 0; i < 256; ++i){
            result += keyArray[i];
        }
        return result != 0;
    }

    public static boolean isKeyDown(int key) {
        return keyArray[key & 0xFF] == 1;
    }

    public static boolean isKeyUp(int key) {
        return keyArray[key & 0xFF] == 0;
    }

    /**
     * Clears a slot without a release event; the key reads as up until its next press.
     */
    public static void keyUp(int key) {
        keyArray[key & 0xFF] = 0;
    }
}
