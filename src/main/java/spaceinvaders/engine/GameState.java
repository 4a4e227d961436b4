/*
 * Holds game-wide flags in static fields that other classes read and write: the level number,
 * whether the player is dead, a cheat switch and the current run state. The private constructor
 * prevents instances.
 */
package spaceinvaders.engine;

public final class GameState {
    
    private static int level = 0;
    private static boolean PlayerDead = false;
    private static boolean cheat = false;
    /**
     * Null until setGameState is first called.
     */
    private static State gameState;

    public enum State {

        GAME_RUNNING, GAME_OVER, GAME_WON
    };

    private GameState() {
    }

    public static State getGameState() {
        return gameState;
    }

    public static void setGameState(State state) {
        gameState = state;
    }

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int level) {
        GameState.level = level;
    }

    public static boolean isPlayerDead() {
        return PlayerDead;
    }

    public static void setPlayerDead(boolean PlayerDead) {
        GameState.PlayerDead = PlayerDead;
    }

    public static boolean isCheat() {
        return cheat;
    }

    public static void setCheat(boolean cheat) {
        GameState.cheat = cheat;
    }
}
