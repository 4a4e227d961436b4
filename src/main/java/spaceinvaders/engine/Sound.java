package spaceinvaders.engine;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

/**
 * Easy MP3 mini player 
 * based on  JLayer
 */
public class Sound {

    
    /**
     * Played sounds stay in these lists until stopAll clears them; finished clips are not removed.
     */
    private static LinkedList<Music> playList = new LinkedList<Music>();
    private static LinkedList<MusicLoop> playListLoop = new LinkedList<MusicLoop>();

    /**
     * Private constructor
     */
    private Sound() {
    }

    /** 
     * Mini MP3 player 
     * 
     * @param fileName file to be played
     * @param isLoop If it is not loop will play the one shot 
     * sound that will stop after the whole file is played.
     */
    public static synchronized void play(String fileName, boolean isLoop) {
        if(isLoop) {
            playListLoop.add(new MusicLoop(fileName));
            // Each sound plays on its own thread, so play returns at once.
            new Thread(playListLoop.peekLast()).start();
        }
        else {
            playList.add(new Music(fileName));
            new Thread(playList.peekLast()).start();
        }
    }

    /**
     * Will stop all sounds currently playing
     * @param isLoop Instruct the method which List has to be cleared.
     */
    public static synchronized void stopAll(boolean isLoop) {
        if(isLoop) {
            for(MusicLoop musicLoop : playListLoop)
                musicLoop.requestStop();
            // Stopping only sets a flag; the threads end after their current few frames.
            playListLoop.clear();
        }
        else {
            for(Music music : playList)
                music.requestStop();
            playList.clear();
        }
    }

    /**
     * One sound Shot player.
     */
    public static class Music  implements Runnable {

        private Player player;
        private volatile boolean stop = false;

        public Music(String fileName) {
            try {
                // If the file is missing or cannot be opened, player stays null and run plays
                // nothing.
                player = new Player(new FileInputStream(fileName));
            } catch (JavaLayerException ex) {
                System.out.println(ex);
            } catch (FileNotFoundException ex) {
                System.out.println(ex);
            }
        }

        @Override
        public void run() {
            if (player == null)
                return;
            try {
                // Plays five frames at a time so the stop flag is checked often.
                while (!stop && !player.isComplete()) {
                    player.play(5);
                    Thread.sleep(5);
                }
                // A stopped sound releases its audio line and file; a finished one already has.
                player.close();
            } catch (InterruptedException exception) {
                stop = true;
            } catch (JavaLayerException ex) {
                Logger.getLogger(Sound.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        /**
         * Requests the player to stop playing the sound
         */
        public void requestStop() {
            stop = true;
        }
    }

    /**
     * Looping sound player
     */
    public static class MusicLoop implements Runnable {

        private Player player;
        private volatile boolean stop;
        private String fileName;

        public MusicLoop(String fileName) {

            this.fileName = fileName;
            stop = false;

            try {
                player = new Player(new FileInputStream(fileName));
            } catch (JavaLayerException ex) {
                System.out.println(ex);
            } catch (FileNotFoundException ex) {
                System.out.println(ex);
            }
        }

        @Override
        public void run() {
            if (player == null)
                return;
            try {
                while (!stop) {
                    player.play(5);
                    Thread.sleep(5);

                    //If song finishes then
                    //create a new Thread of the same song
                    //and exit
                    if( player.isComplete())
                    {
                        // Looping is done by starting a new MusicLoop for the same file, added to
                        // the list, so stopAll also reaches the new one; stopAll holds the same
                        // lock, so a loop it has stopped does not start again.
                        synchronized (Sound.class) {
                            if (!stop)
                                Sound.play(fileName, true);
                            stop = true;
                        }
                    }

                }
                player.close();
            } catch (JavaLayerException ex) {
                Logger.getLogger(Sound.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InterruptedException exception) {
                stop = true;
            }
        }

        /**
         * If the loop sound has to be stopped,
         * call this method.
         */
        public void requestStop() {
            stop = true;
        }
    }
}
