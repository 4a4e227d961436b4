package spaceinvaders;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import spaceinvaders.elements.Selection;
import spaceinvaders.engine.Engine;
import spaceinvaders.engine.Factory;
import spaceinvaders.engine.Keyboard;
import spaceinvaders.engine.MainClip;
import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.Sound;
import spaceinvaders.gui.Frame;

/**
 * Joins the game as Main does, with a real Frame, and steps the engine tick by tick in place of the
 * timer thread; keys go through the frame's Keyboard listener.
 */
public final class Game {

    public static final File HIGH_SCORE_FILE = new File("hightscore.obj");
    private static final File HIGH_SCORE_KEPT = new File("target/hightscore.obj.kept");

    public final Engine engine;
    public final Frame frame;

    public Game() throws Exception {
        // Keyboard state is static and outlives any Game, so every key code below 256 is released
        // first; a key held by an earlier test would otherwise still count as held.
        for (int key = 0; key < 256; key++) {
            Keyboard.keyUp(key);
        }
        Factory.Base.produceMovieClipList();
        Factory.Base.produceMainClip();
        Factory.Base.produceTimer();
        Factory.Base.produceFrame();
        engine = Factory.Base.produceEngine();
        // The engine keeps its frame in a private field; it is read back by reflection.
        frame = (Frame) field(engine, "frame");
        resume();
    }

    /** Lets the frame's focus events settle, then makes sure the engine is not paused. */
    public void resume() throws Exception {
        // An empty task run with invokeAndWait returns only after every event queued before it,
        // such as focus events from showing the frame, has been handled. The resume after it is
        // then not undone by one of those events.
        SwingUtilities.invokeAndWait(() -> { });
        engine.resume();
    }

    public void close() {
        frame.setEngine(null);
        frame.dispose();
        // Both the looping (true) and the other sounds are stopped, so none plays on into the next
        // test.
        Sound.stopAll(true);
        Sound.stopAll(false);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // One call is one engine tick, run on the test thread.
            engine.updateMovieClips();
        }
    }

    public void tickUntil(BooleanSupplier condition, int maxTicks) {
        // The condition is checked before every tick, so no tick runs if it already holds; it is
        // checked once more after the last tick.
        for (int i = 0; i < maxTicks && !condition.getAsBoolean(); i++) {
            engine.updateMovieClips();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("not reached in " + maxTicks + " ticks");
        }
    }

    public void press(int key) {
        // Listener 0 is taken to be the frame's Keyboard listener.
        frame.getKeyListeners()[0].keyPressed(new KeyEvent(frame, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
    }

    public void release(int key) {
        frame.getKeyListeners()[0].keyReleased(new KeyEvent(frame, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
    }

    /** Holds the key for one tick. */
    public void tap(int key) {
        press(key);
        tick(1);
        release(key);
    }

    @SuppressWarnings("unchecked")
    public LinkedList<MovieClip> clips() {
        // Read anew on every call, so it is the list the engine holds at that moment.
        return (LinkedList<MovieClip>) field(engine, "movieClipList");
    }

    public <T> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (MovieClip clip : clips()) {
            if (type.isInstance(clip)) {
                found.add(type.cast(clip));
            }
        }
        return found;
    }

    public <T> T one(Class<T> type) {
        List<T> found = all(type);
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " clips of " + type.getSimpleName());
        }
        return found.get(0);
    }

    public int mainFrame() {
        // Assumes the MainClip is always first in the list.
        return ((MainClip) clips().getFirst()).getFrame();
    }

    /** Starts the game and leaves the intro with a key, as a user does. */
    public void toMenu() {
        tick(1);
        press(KeyEvent.VK_SPACE);
        tick(2);
        release(KeyEvent.VK_SPACE);
    }

    /** Moves the menu cursor from option 1 to the option and confirms it, then waits until it runs. */
    public void choose(int option) {
        // The cursor starts on option 1. Ten ticks after each move let it finish before the next
        // key.
        for (int i = 1; i < option; i++) {
            tap(KeyEvent.VK_DOWN);
            tick(10);
        }
        tap(KeyEvent.VK_ENTER);
        // The Selection clip is gone once the chosen option has taken over.
        tickUntil(() -> all(Selection.class).isEmpty(), 60);
    }

    /** Moves the player's own high score file aside while tests write theirs. */
    public static void keepHighScores() {
        HIGH_SCORE_KEPT.getParentFile().mkdirs();
        // A kept copy that already exists is never overwritten: after a run that stopped before
        // restoring, the file here is a test's file, not the player's.
        if (HIGH_SCORE_FILE.exists() && !HIGH_SCORE_KEPT.exists()) {
            HIGH_SCORE_FILE.renameTo(HIGH_SCORE_KEPT);
        }
        // Tests always start without a high score file, so the default table shows.
        HIGH_SCORE_FILE.delete();
    }

    public static void restoreHighScores() {
        HIGH_SCORE_FILE.delete();
        // When nothing was kept, renameTo fails and no file is left.
        HIGH_SCORE_KEPT.renameTo(HIGH_SCORE_FILE);
    }

    public static Object field(Object owner, String name) {
        // A Class owner means a static field, read with a null instance.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        // getDeclaredField sees only one class's own fields, so superclasses are searched in turn.
        for (; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner instanceof Class ? null : owner);
            } catch (NoSuchFieldException ex) {
                // declared higher up
            } catch (IllegalAccessException ex) {
                throw new AssertionError(ex);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * Answers the dialogs that the game opens, in order, from another thread: each answer is the
     * text to type and confirm, or null to press the dialog's last button (Cancel, or OK on a
     * message). The messages read from the dialogs are kept in the returned list.
     */
    public static List<String> answerDialogs(String... answers) {
        List<String> messages = new ArrayList<String>();
        // The game opens a dialog inside a tick on the test thread and waits there for the answer,
        // so answers come from this thread.
        Thread answering = new Thread(() -> {
            for (String answer : answers) {
                JDialog dialog = waitForDialog();
                // The dialog's components are read and clicked only on the event thread.
                SwingUtilities.invokeLater(() -> {
                    List<Component> parts = components(dialog.getContentPane(), new ArrayList<Component>());
                    List<AbstractButton> buttons = new ArrayList<AbstractButton>();
                    for (Component part : parts) {
                        if (part instanceof JLabel && ((JLabel) part).getText() != null) {
                            messages.add(((JLabel) part).getText());
                        }
                        if (part instanceof JTextField && answer != null) {
                            ((JTextField) part).setText(answer);
                        }
                        if (part instanceof AbstractButton) {
                            buttons.add((AbstractButton) part);
                        }
                    }
                    // Null clicks the last button; any text clicks the first.
                    buttons.get(answer == null ? buttons.size() - 1 : 0).doClick();
                });
                // Wait until this dialog is gone; otherwise the next loop would find it again.
                while (dialog.isShowing()) {
                    pause();
                }
            }
        });
        // Daemon, so a wait for a dialog that never opens does not keep the JVM alive.
        answering.setDaemon(true);
        answering.start();
        return messages;
    }

    private static JDialog waitForDialog() {
        while (true) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Depth first, each container before its children.
     */
    private static List<Component> components(Container container, List<Component> found) {
        for (Component part : container.getComponents()) {
            found.add(part);
            if (part instanceof Container) {
                components((Container) part, found);
            }
        }
        return found;
    }
}
