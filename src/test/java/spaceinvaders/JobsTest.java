/*
 * Drives the game the way a user does, through the Game helper: each test ticks the engine by
 * hand, presses keys through the frame's listener, and then checks several things. These are the
 * clips in the engine's list, the main clip's frame number, the score and the high score file.
 * Each test gets a new Game in start. In stop, the Game is closed and the player's own high score
 * file is put back. play() is the common path from the intro, through menu option 1, into a
 * running level. Dialogs the game opens are answered on another thread by Game.answerDialogs,
 * which is started before the step that opens them.
 */
package spaceinvaders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import spaceinvaders.elements.AnyKey;
import spaceinvaders.elements.Disk;
import spaceinvaders.elements.EnemyFire;
import spaceinvaders.elements.EnemyType1;
import spaceinvaders.elements.EnemyType2;
import spaceinvaders.elements.EnemyType3;
import spaceinvaders.elements.Explosion;
import spaceinvaders.elements.Fire;
import spaceinvaders.elements.Flash;
import spaceinvaders.elements.HighScore;
import spaceinvaders.elements.Hp;
import spaceinvaders.elements.LevelLabel;
import spaceinvaders.elements.LifeStatus;
import spaceinvaders.elements.Player;
import spaceinvaders.elements.PlayerFire;
import spaceinvaders.elements.Score;
import spaceinvaders.elements.Selection;
import spaceinvaders.elements.Shield;
import spaceinvaders.elements.SuperPlayerFire;
import spaceinvaders.elements.Title;
import spaceinvaders.elements.TitleComplete;
import spaceinvaders.engine.GameState;
import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.Sound;
import spaceinvaders.engine.Squad;
import spaceinvaders.engine.SquadMember;
import spaceinvaders.gui.Frame;

/** One test for each job a user reaches, driven as Main joins the game. */
@Timeout(60)
class JobsTest {

    private Game game;

    @BeforeEach
    void start() throws Exception {
        // This runs before the Game is built, so the game starts with no high score file. Default
        // tables and the saved-file checks depend on that.
        Game.keepHighScores();
        game = new Game();
    }

    @AfterEach
    void stop() {
        // Closing detaches the engine from the frame, disposes the frame and stops both sound
        // lists. This happens before the kept file is moved back.
        game.close();
        Game.restoreHighScores();
    }

    private static LinkedList<?> soundList(String name) {
        // Passing the Class makes Game.field read a static field, with a null owner.
        return (LinkedList<?>) Game.field(Sound.class, name);
    }

    private int hp(Player player) {
        // Game.field walks up the class chain, so this also finds hp if a superclass of Player
        // declares it.
        return (Integer) Game.field(player, "hp");
    }

    /**
     * After the extra tick the level's clips are in place. optionOneBuildsALevel sees main frame
     * 147 here.
     */
    private void play() {
        game.toMenu();
        game.choose(1);
        game.tick(1);
    }

    @Test
    void startPlaysTheIntroAndWaitsForAKey() {
        assertTrue(game.frame.isShowing());
        // The first tick adds the Title and starts a looping sound.
        game.tick(1);
        Title title = game.one(Title.class);
        assertFalse(soundList("playListLoop").isEmpty());
        // After 30 more ticks the title is at x -38, with y still between -200 and 0.
        game.tick(30);
        Point moved = title.getCorner();
        assertEquals(-38, moved.x);
        assertTrue(moved.y > -200 && moved.y < 0);
        // Flash, TitleComplete and AnyKey appear in that order. Each tick budget counts from when
        // the previous clip appeared.
        game.tickUntil(() -> !game.all(Flash.class).isEmpty(), 60);
        game.tickUntil(() -> !game.all(TitleComplete.class).isEmpty(), 20);
        game.tickUntil(() -> !game.all(AnyKey.class).isEmpty(), 100);
        game.tick(30);
        // Thirty ticks after AnyKey, the main clip sits at frame 139 and the completed title at y
        // -90.
        assertEquals(139, game.mainFrame());
        assertEquals(-90, game.one(TitleComplete.class).getCorner().y);
        // The frame paints from its own list. The reference is taken before the next tick, so the
        // check sees whether that update cleared the very list being painted.
        LinkedList<?> painted = (LinkedList<?>) Game.field(game.frame, "movieClipList");
        game.tick(1);
        assertFalse(painted.isEmpty(), "the next update must not empty the list being painted");
    }

    @Test
    void anyKeyLeavesTheIntroForTheMenu() {
        game.tick(20);
        // Any key, not only space, leaves the intro. It is held for two ticks so that an update
        // sees it down.
        game.press(KeyEvent.VK_A);
        game.tick(2);
        game.release(KeyEvent.VK_A);
        // Main frame 141 is the menu: five clips, with the cursor at (280, 272), which is option
        // 1.
        assertEquals(141, game.mainFrame());
        assertEquals(5, game.clips().size());
        assertEquals(new Point(280, 272), game.one(Selection.class).getCorner());
        assertTrue(game.all(Title.class).isEmpty());
    }

    @Test
    void menuCursorMovesAndEnterFiresTheChoice() {
        game.toMenu();
        Selection selection = game.one(Selection.class);
        // Up on option 1 leaves the cursor at y 272, so it does not move above the first option.
        game.tap(KeyEvent.VK_UP);
        game.tick(10);
        assertEquals(272, selection.getCorner().y);
        // Four downs from option 1 stop at option 4, at 272 + 3 * 60. Rows are 60 pixels apart,
        // and the cursor stops at the last one. One up then goes to option 3.
        for (int i = 0; i < 4; i++) {
            game.tap(KeyEvent.VK_DOWN);
            game.tick(10);
        }
        assertEquals(272 + 3 * 60, selection.getCorner().y);
        game.tap(KeyEvent.VK_UP);
        game.tick(10);
        assertEquals(272 + 2 * 60, selection.getCorner().y);
        // Enter fires a Fire clip at once, sets Frame's static bounce to 5 and queues one sound.
        // When the Selection is gone, two more ticks reach main frame 145 with the HighScore
        // table.
        game.tap(KeyEvent.VK_ENTER);
        game.one(Fire.class);
        assertEquals(5, Game.field(Frame.class, "bounce"));
        assertEquals(1, soundList("playList").size());
        game.tickUntil(() -> game.all(Selection.class).isEmpty(), 60);
        game.tick(2);
        assertEquals(145, game.mainFrame());
        game.one(HighScore.class);
    }

    @Test
    void optionOneBuildsALevel() {
        play();
        // The level shows at main frame 147. It has 55 members split 22, 22 and 11 over the three
        // enemy types, and three shields.
        assertEquals(147, game.mainFrame());
        assertEquals(55, game.all(SquadMember.class).size());
        assertEquals(22, game.all(EnemyType1.class).size());
        assertEquals(22, game.all(EnemyType2.class).size());
        assertEquals(11, game.all(EnemyType3.class).size());
        assertEquals(3, game.all(Shield.class).size());
        game.one(Squad.class);
        game.one(Player.class);
        game.one(Score.class);
        game.one(Hp.class);
        game.one(LevelLabel.class);
        game.one(LifeStatus.class);
        assertEquals(1, GameState.getLevel());
    }

    @Test
    void playerMovesShootsAndHitsScore() {
        play();
        Player player = game.one(Player.class);
        SquadMember first = game.all(SquadMember.class).get(0);
        Point squadStart = first.getCorner();
        int x = player.getCorner().x;
        // Left held for 11 ticks moves the player 110 pixels, 10 per tick. One tick of right gives
        // 10 back, leaving x - 100.
        game.press(KeyEvent.VK_LEFT);
        game.tick(11);
        game.release(KeyEvent.VK_LEFT);
        assertEquals(x - 110, player.getCorner().x);
        game.press(KeyEvent.VK_RIGHT);
        game.tick(1);
        game.release(KeyEvent.VK_RIGHT);
        assertEquals(x - 100, player.getCorner().x);
        assertNotEquals(squadStart, first.getCorner());
        // Z makes one PlayerFire. Within 40 ticks a member is gone (55 to 54), the score is at
        // least 10 and an Explosion shows. The squad fires back within 300 ticks.
        game.tap(KeyEvent.VK_Z);
        game.one(PlayerFire.class);
        game.tickUntil(() -> game.all(SquadMember.class).size() == 54, 40);
        assertTrue(game.engine.getScore() >= 10);
        assertFalse(game.all(Explosion.class).isEmpty());
        game.tickUntil(() -> !game.all(EnemyFire.class).isEmpty(), 300);
    }

    @Test
    void destroyingTheSquadStartsTheNextLevel() {
        play();
        Player player = game.one(Player.class);
        // The player is damaged first, so the hp check below shows that each new level restores hp
        // to 25.
        player.damageFromEnemy(5);
        for (int level = 2; level <= 3; level++) {
            // Removing every member empties the squad. The next level number follows within 5
            // ticks, and one more tick lays out 55 new members.
            for (SquadMember member : game.all(SquadMember.class)) {
                member.Remove();
            }
            final int next = level;
            game.tickUntil(() -> GameState.getLevel() == next, 5);
            game.tick(1);
            assertEquals(55, game.all(SquadMember.class).size());
            assertEquals(25, hp(player));
        }
        // The main frame stays at 147 across levels. The shield count reaches 9 after three
        // levels, three per level.
        assertEquals(147, game.mainFrame());
        assertEquals(9, game.all(Shield.class).size());
    }

    @Test
    void deathLeadsToTheHighScoreTableAndBackToTheIntro() throws Exception {
        play();
        Player player = game.one(Player.class);
        // The answerer is started before the killing damage, so it is already waiting when the
        // name dialog opens. It types Ace and confirms.
        List<String> messages = Game.answerDialogs("Ace");
        // 25 damage ends the player. The name lands in row 1 of the table, below the default first
        // row, and the table is saved to the file.
        player.damageFromEnemy(25);
        game.tickUntil(() -> !game.all(HighScore.class).isEmpty(), 120);
        game.tick(1);
        assertEquals("Type your name", messages.get(0));
        HighScore table = game.one(HighScore.class);
        assertEquals("Ace", ((String[]) Game.field(table, "names"))[1]);
        assertTrue(Game.HIGH_SCORE_FILE.exists());
        // While the dialog was open the frame lost focus, which pauses the engine (see the focus
        // test below). resume undoes that before Enter is read.
        game.resume();
        game.tap(KeyEvent.VK_ENTER);
        game.tick(1);
        game.one(Title.class);
    }

    @Test
    void fEndsTheGameAndCancelSavesNothing() throws Exception {
        play();
        // A null answer presses Cancel on the name dialog.
        Game.answerDialogs((String) null);
        // F ends the game at once: main frame 150 with the table shows after two ticks. Because
        // the name was cancelled, no file is written.
        game.tap(KeyEvent.VK_F);
        game.tick(2);
        assertEquals(150, game.mainFrame());
        game.one(HighScore.class);
        assertFalse(Game.HIGH_SCORE_FILE.exists());
    }

    @Test
    void instructionsShowUntilAKey() {
        game.toMenu();
        // Option 2 shows the instructions at main frame 145 with only two clips. Space brings the
        // menu cursor back.
        game.choose(2);
        game.tick(2);
        assertEquals(145, game.mainFrame());
        assertEquals(2, game.clips().size());
        game.tap(KeyEvent.VK_SPACE);
        game.tick(1);
        game.one(Selection.class);
    }

    @Test
    void highScoresShowTheSavedTableOrTheDefault() throws Exception {
        game.toMenu();
        game.choose(3);
        // With no saved file, the default table has Kestrel in row 0.
        assertEquals("Kestrel", ((String[]) Game.field(game.one(HighScore.class), "names"))[0]);
        // A table built directly, with its first name changed, is serialized to the high score
        // file while the table shows. Choosing option 3 again must read it in place of the
        // default.
        HighScore saved = new HighScore(null, null, false);
        ((String[]) Game.field(saved, "names"))[0] = "Saved";
        try (ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(Game.HIGH_SCORE_FILE))) {
            file.writeObject(saved);
        }
        game.tick(2);
        game.tap(KeyEvent.VK_SPACE);
        game.tick(1);
        game.choose(3);
        assertEquals("Saved", ((String[]) Game.field(game.one(HighScore.class), "names"))[0]);
        game.tick(2);
        game.tap(KeyEvent.VK_SPACE);
        game.tick(1);
        game.one(Selection.class);
    }

    @Test
    void pauseStopsEverythingUntilResumed() {
        play();
        Player player = game.one(Player.class);
        SquadMember member = game.all(SquadMember.class).get(0);
        // P adds an overlay as the last clip. While paused, three ticks with left held leave the
        // squad where it was.
        game.tap(KeyEvent.VK_P);
        MovieClip overlay = game.clips().getLast();
        Point squad = member.getCorner();
        game.press(KeyEvent.VK_LEFT);
        game.tick(3);
        assertEquals(squad, member.getCorner());
        // A second P removes the overlay, and the next tick moves the squad again.
        game.tap(KeyEvent.VK_P);
        assertFalse(game.clips().contains(overlay));
        game.tick(1);
        assertNotEquals(squad, member.getCorner());
        int x = player.getCorner().x;
        // Losing window focus also pauses the game. The player stays put with left still held, and
        // the last clip shows the same image as the P overlay. Regaining focus resumes the game,
        // and one tick moves the player 10 left.
        game.frame.getWindowFocusListeners()[0].windowLostFocus(new WindowEvent(game.frame, WindowEvent.WINDOW_LOST_FOCUS));
        game.tick(3);
        assertEquals(x, player.getCorner().x);
        assertEquals(overlay.getImage(), game.clips().getLast().getImage());
        game.frame.getWindowFocusListeners()[0].windowGainedFocus(new WindowEvent(game.frame, WindowEvent.WINDOW_GAINED_FOCUS));
        game.tick(1);
        assertEquals(x - 10, player.getCorner().x);
        game.release(KeyEvent.VK_LEFT);
    }

    @Test
    void rRestartsAtTheIntro() {
        play();
        // R resets the main frame to 0 at once. After a tick the title shows, there is no player
        // and the score is 0.
        game.tap(KeyEvent.VK_R);
        assertEquals(0, game.mainFrame());
        game.tick(1);
        game.one(Title.class);
        assertTrue(game.all(Player.class).isEmpty());
        assertEquals(0, game.engine.getScore());
    }

    @Test
    void cheatsNeedCHeldWhenOptionOneIsConfirmed() {
        play();
        // Without C held when option 1 was confirmed, Q adds no Disk.
        game.tap(KeyEvent.VK_Q);
        assertTrue(game.all(Disk.class).isEmpty());
        game.tap(KeyEvent.VK_R);
        game.toMenu();
        // C is held through the menu choice, which turns the cheat keys on for this run.
        game.press(KeyEvent.VK_C);
        game.choose(1);
        game.release(KeyEvent.VK_C);
        game.tick(1);
        game.tap(KeyEvent.VK_Q);
        assertFalse(game.all(Disk.class).isEmpty());
        // W removes all 22 EnemyType1 members, leaving 33. E removes the rest, and M fires a
        // SuperPlayerFire.
        game.tap(KeyEvent.VK_W);
        game.tick(1);
        assertTrue(game.all(EnemyType1.class).isEmpty());
        assertEquals(33, game.all(SquadMember.class).size());
        game.tap(KeyEvent.VK_E);
        game.tick(1);
        assertTrue(game.all(SquadMember.class).isEmpty());
        game.tap(KeyEvent.VK_M);
        game.one(SuperPlayerFire.class);
    }
}
