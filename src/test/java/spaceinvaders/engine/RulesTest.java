/*
 * Checks engine rules on objects built by hand rather than through the menu. The areas covered are
 * TimeLine stepping and its set calls, HitTester overlap, Squad turning and speed, and the win
 * check on an empty squad. They also cover the HighScore name dialog and saving, stopping a
 * looping sound, and scoring when actors are removed. GameState and HitTester hold static state,
 * so each test that relies on them sets it first. The player's high score file is moved aside
 * around every test.
 */
package spaceinvaders.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import spaceinvaders.Game;
import spaceinvaders.elements.EnemyType3;
import spaceinvaders.elements.HighScore;
import spaceinvaders.elements.PlayerFire;
import spaceinvaders.elements.Shield;

/** The rules the jobs rest on. */
@Timeout(60)
class RulesTest {

    @BeforeEach
    void keep() {
        Game.keepHighScores();
    }

    @AfterEach
    void restore() {
        Game.restoreHighScores();
    }

    @Test
    void timeLineStepsWrapsHoldsAndJumps() {
        // TimeLine(5) runs frames 0 to 4: four steps reach 4, and the fifth wraps to 0.
        TimeLine timeLine = new TimeLine(5);
        for (int i = 0; i < 4; i++) {
            timeLine.step();
        }
        assertEquals(4, timeLine.getFrame());
        timeLine.step();
        assertEquals(0, timeLine.getFrame());
        // After these calls, setting frame 7 and stepping lands on 2, and setting 3 and stepping
        // lands on 0. The test fixes those results.
        timeLine.setFrame(2, 0);
        timeLine.setFrame(3, -3);
        timeLine.setFrame(7);
        timeLine.step();
        assertEquals(2, timeLine.getFrame());
        timeLine.setFrame(3);
        timeLine.step();
        assertEquals(0, timeLine.getFrame());
    }

    @Test
    void hitTesterFindsTouchingAndContainedBoxesButNotItself() {
        Shield shield = new Shield(new Point(100, 100), null);
        PlayerFire touching = new PlayerFire(new Point(82, 60), null);
        PlayerFire inside = new PlayerFire(new Point(150, 103), null);
        PlayerFire apart = new PlayerFire(new Point(81, 150), null);
        HitTester.setActorList(new LinkedList<Actor>(Arrays.asList(shield, touching, inside, apart)));
        // The result leaves out the actor being tested and keeps the actor list's order. The fire
        // at (81, 150) touches nothing.
        assertEquals(Arrays.asList(touching, inside), HitTester.hitTest(shield));
        assertEquals(Arrays.asList(shield), HitTester.hitTest(inside));
        assertTrue(HitTester.hitTest(apart).isEmpty());
    }

    private static SquadMember member(int x) {
        // Each member is a 40 by 40 anonymous SquadMember subclass at y 100 with a one-frame
        // TimeLine.
        return new SquadMember(new Point(x, 100), new Dimension(40, 40), new TimeLine(1), null, 5, 0, 10, null) { };
    }

    @Test
    void squadTurnsAtTheEdgesStepsDownAndSpeedsUpAsItThins() {
        // GameState is static, so the level is set here rather than left over from another test.
        GameState.setLevel(1);
        // One member near the right edge at x 760 and 54 at x 300 make a full squad, and its first
        // step gives velocity 3.
        SquadMember right = member(760);
        LinkedList<SquadMember> members = new LinkedList<SquadMember>();
        members.add(right);
        for (int i = 1; i < 55; i++) {
            members.add(member(300));
        }
        Squad squad = new Squad(members);
        squad.step();
        assertEquals(3, right.velocity);
        for (SquadMember member : members) {
            member.moveAsSquad();
        }
        // After one move the right member is on a turn point. The next step and move take it 6
        // down, to y 106. The step after that turns the squad left and ends the move down.
        assertTrue(right.isOnTurnPoint());
        squad.step();
        right.moveAsSquad();
        assertEquals(106, right.getCorner().y);
        squad.step();
        assertTrue(members.getLast().isMoveLeft());
        assertFalse(right.isMoveDown());
        // With one member left, a step raises the velocity to 13.
        members.subList(1, 55).clear();
        squad.step();
        assertEquals(13, right.velocity);
    }

    @Test
    void emptySquadWinsOnlyWhileThePlayerLives() {
        // While the player is dead, an empty squad only marks itself for removal. With the player
        // alive, a new empty squad sets GAME_WON.
        GameState.setGameState(GameState.State.GAME_RUNNING);
        GameState.setPlayerDead(true);
        Squad squad = new Squad(new LinkedList<SquadMember>());
        squad.step();
        assertEquals(GameState.State.GAME_RUNNING, GameState.getGameState());
        assertTrue(squad.isToRemove());
        GameState.setPlayerDead(false);
        new Squad(new LinkedList<SquadMember>()).step();
        assertEquals(GameState.State.GAME_WON, GameState.getGameState());
    }

    private static HighScore table(int score) {
        // The engine is built only to carry a score for the HighScore to read.
        Engine engine = new Engine(new LinkedList<MovieClip>(), new Thread(), null);
        engine.setScore(score);
        return new HighScore(null, engine, true);
    }

    @Test
    void highScoreRefusesEmptyAndLongNamesThenInsertsInOrder() {
        HighScore highScore = table(500);
        String twenty = "abcdefghijabcdefghij";
        // The answers go in order: an empty name, which brings an error message; OK on it; 21
        // characters, which brings another error; OK; and then 20 characters, which are accepted.
        // The messages list records each dialog's text.
        List<String> messages = Game.answerDialogs("", null, twenty + "k", null, twenty);
        highScore.step();
        assertEquals(Arrays.asList("Type your name", "Name must have at least 1 character.", "Type your name",
                "Name must not have more then 20 characters.", "Type your name"), messages);
        String[] names = (String[]) Game.field(highScore, "names");
        int[] scores = (int[]) Game.field(highScore, "scores");
        // A score of 500 goes into row 1 below Kestrel and pushes the default rows down. Row 9
        // keeps 0, the file is written and the table moves to frame 1.
        assertEquals(Arrays.asList("Kestrel", twenty, "vazio"), Arrays.asList(names).subList(0, 3));
        assertEquals(500, scores[1]);
        assertEquals(0, scores[9]);
        assertTrue(Game.HIGH_SCORE_FILE.exists());
        assertEquals(1, highScore.getFrame());
    }

    @Test
    void highScoreBelowTheTableAsksNothing() {
        // A score of -1 is below row 9's 0, so no dialog opens and no file is written. The table
        // still reaches frame 1.
        HighScore highScore = table(-1);
        highScore.step();
        assertEquals(1, highScore.getFrame());
        assertFalse(Game.HIGH_SCORE_FILE.exists());
    }

    @Test
    void aLoopStoppedWhileItsLastFramesPlayDoesNotStartAgain() throws Exception {
        Sound.play("data/metal_roll.mp3", true);
        // The loop is stopped after 200 ms. The further 500 ms gives its last frames time to
        // finish, and the loop list must stay empty.
        Thread.sleep(200);
        Sound.stopAll(true);
        Thread.sleep(500);
        assertTrue(((LinkedList<?>) Game.field(Sound.class, "playListLoop")).isEmpty());
    }

    @Test
    void removedActorsAddTheirScoreOnce() throws Exception {
        Game game = new Game();
        try {
            game.toMenu();
            game.choose(1);
            game.tick(1);
            // The fire is made at (760, 100).
            Factory.Actors.producePlayerFire(new Point(760, 100));
            Shield shield = game.all(Shield.class).get(0);
            // Five hits of 5 remove one shield (3 to 2), and one hit removes an EnemyType3 (55 to
            // 54). After 8 ticks the score must equal the three terms, -51 in all. A removal
            // counted twice would change it.
            for (int i = 0; i < 5; i++) {
                shield.damageFromPlayer(5);
            }
            game.all(EnemyType3.class).get(0).damageFromPlayer(5);
            game.tick(8);
            assertEquals(-1 - 100 + 50, game.engine.getScore());
            assertEquals(2, game.all(Shield.class).size());
            assertEquals(54, game.all(SquadMember.class).size());
        } finally {
            // The frame and sounds are closed even when an assertion fails.
            game.close();
        }
    }
}
