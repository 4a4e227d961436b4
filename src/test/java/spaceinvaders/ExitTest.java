package spaceinvaders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Menu option 4 ends the program, so the game runs in a child JVM. */
class ExitTest {

    /** The child: the menu's fourth option is chosen; reaching the end of this method is a failure. */
    public static void main(String[] args) throws Exception {
        try {
            Game game = new Game();
            game.toMenu();
            game.choose(4);
            game.tick(5);
        } finally {
            // Exits with 3 whatever happens above, so the child never lingers on live Swing
            // threads, and reaching this line fails the parent's check for 0.
            System.exit(3);
        }
    }

    @Test
    void optionFourEndsTheProgram() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), ExitTest.class.getName())
                .inheritIO().start();
        // waitFor returns false if the child is still running after 60 seconds.
        assertTrue(child.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, child.exitValue());
    }
}
