/*
 * Builds the game's clips and actors from classpath images and registers each in shared static
 * lists: movieClipList receives every clip created here, actorList the ones that take part in
 * collision tests, and squadMembersList the enemies grouped into the squad. Base runs first:
 * produceMovieClipList must come before produceMainClip, and produceMainClip, produceTimer and
 * produceFrame must all come before produceEngine. produceEngine wires the engine into the frame,
 * timer and main clip and stores it for the other groups. Actors.produceActorList and
 * produceSquadMemberList then hand their new lists to that engine, produceHitTester and
 * produceSquad use those lists in turn, and Introduction and Stage add menu, title and in-stage
 * clips.
 */
package spaceinvaders.engine;

import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.LinkedList;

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
import spaceinvaders.gui.Frame;

/**
 * All members are static, so the lists and the engine are shared by every caller for the whole run
 * rather than per instance.
 */
public final class Factory {

    /**
     * Stays null until Base.produceEngine runs; the Actors list, tester and squad methods call
     * setters on it, and produceHighScore and produceScore pass it on, so calling any of them
     * earlier either fails or passes null.
     */
    private static Engine engine = null;
    private static LinkedList<MovieClip> movieClipList;
    private static LinkedList<Actor> actorList;
    private static LinkedList<SquadMember> squadMembersList;

    /**
     * Replaces the list that later produce calls append to; clips created before the call stay in
     * the old list.
     */
    public static void setMovieClipList(LinkedList<MovieClip> movieClipList) {
        Factory.movieClipList = movieClipList;
    }

    /**
     * Same as setMovieClipList, for the list that actors are added to for hit testing.
     */
    public static void setActorList(LinkedList<Actor> actorList) {
        Factory.actorList = actorList;
    }

    public static void setSquadMembersList(LinkedList<SquadMember> squadMembersList) {
        Factory.squadMembersList = squadMembersList;
    }

    /**
     * Its static fields hold the main clip, timer and frame between calls until produceEngine
     * wires them together.
     */
    public static class Base {

        private static MainClip mainClip;
        private static Timer timer;
        private static Frame frame;

        /**
         * Starts a fresh, empty list; whatever was appended to the previous list is no longer
         * reached through Factory.
         */
        public static void produceMovieClipList() {
            movieClipList = new LinkedList<MovieClip>();
        }

        /**
         * Must follow produceMovieClipList, otherwise the list is null or the main clip lands in
         * an older list.
         */
        public static void produceMainClip() {
            mainClip = new MainClip();
            movieClipList.add(mainClip);
        }

        public static void produceTimer() {
            timer = new Timer();
        }

        public static void produceFrame() {
            frame = new Frame();
        }

        /**
         * The timer is wrapped in a new Thread for the engine, then the frame, the timer's
         * listener and the main clip are pointed back at the engine; if produceTimer, produceFrame
         * or produceMainClip has not run, one of these calls throws a NullPointerException.
         */
        public static Engine produceEngine() {
            engine = new Engine(movieClipList, new Thread(timer), frame);
            frame.setEngine(engine);
            timer.setListener(engine);
            mainClip.setEngine(engine);
            return engine;
        }

        public static MovieClip producePause() {
            String filename = "/image/other/pause.png";
            // The leading slash makes getResource resolve the path from the classpath root instead
            // of this class's package; the same holds for every image path in this class.
            URL url = Factory.class.getResource(filename);
            // Toolkit.getImage returns at once and loads the pixels later, so the clip may be
            // drawn before its image is complete.
            MovieClip movieClip = new MovieClip(new Point(0, 0), Parameters.getGameDimension(), new TimeLine(1), Toolkit.getDefaultToolkit().getImage(url));
            movieClipList.addLast(movieClip);
            return movieClip;
        }
    }

    public static class Actors {

        private static HitTester hitTester;
        private static Squad squad;

        /**
         * The same list object is given to the engine, so actors added here are the ones the
         * engine sees.
         */
        public static void produceActorList() {
            actorList = new LinkedList<Actor>();
            engine.setActorList(actorList);
        }

        public static void produceSquadMemberList() {
            squadMembersList = new LinkedList<SquadMember>();
            engine.setSquadMembersList(squadMembersList);
        }

        /**
         * Must follow produceActorList; the tester receives whichever actor list Factory holds at
         * that moment.
         */
        public static void produceHitTester() {
            hitTester = new HitTester(actorList);
            engine.setHitTester(hitTester);
        }

        /**
         * Needs the list from produceSquadMemberList; the squad itself is added as a clip and
         * registered with the engine.
         */
        public static void produceSquad() {
            squad = new Squad(squadMembersList);
            movieClipList.add(squad);
            engine.setSquad(squad);
        }

        /**
         * Each enemy goes into three lists: movieClipList for drawing, squadMembersList for the
         * squad, and actorList for hit testing. The player reference is passed to the enemy's
         * constructor.
         */
        public static void produceEnemy1(Point corner, Player player) {
            String filename = "/image/enemy/enemy1.png";
            URL url = Factory.class.getResource(filename);
            SquadMember squadMember = new EnemyType1(corner, Toolkit.getDefaultToolkit().getImage(url), player);
            movieClipList.add(squadMember);
            squadMembersList.add(squadMember);
            actorList.add(squadMember);
        }

        /**
         * Same registration as produceEnemy1, with the enemy2 image and EnemyType2.
         */
        public static void produceEnemy2(Point corner, Player player) {
            String filename = "/image/enemy/enemy2.png";
            URL url = Factory.class.getResource(filename);
            SquadMember squadMember = new EnemyType2(corner, Toolkit.getDefaultToolkit().getImage(url), player);
            movieClipList.add(squadMember);
            squadMembersList.add(squadMember);
            actorList.add(squadMember);
        }

        /**
         * Same registration as produceEnemy1, with the enemy3 image and EnemyType3.
         */
        public static void produceEnemy3(Point corner, Player player) {
            String filename = "/image/enemy/enemy3.png";
            URL url = Factory.class.getResource(filename);
            SquadMember squadMember = new EnemyType3(corner, Toolkit.getDefaultToolkit().getImage(url), player);
            movieClipList.add(squadMember);
            squadMembersList.add(squadMember);
            actorList.add(squadMember);
        }

        /**
         * Unlike the three enemy types, the disk is drawn and hit-tested but not added to
         * squadMembersList.
         */
        public static void produceDisk() {
            String filename = "/image/enemy/disk.png";
            URL url = Factory.class.getResource(filename);
            Enemy enemy = new Disk(Toolkit.getDefaultToolkit().getImage(url));
            movieClipList.add(enemy);
            actorList.add(enemy);
        }

        /**
         * Returned so the caller can pass it to produceEnemy1, produceEnemy2 and produceEnemy3.
         */
        public static Player producePlayer() {
            String filename = "/image/player/player.png";
            URL url = Factory.class.getResource(filename);
            Player player = new Player(Toolkit.getDefaultToolkit().getImage(url));
            movieClipList.add(player);
            actorList.add(player);
            return player;
        }

        public static void producePlayerFire(Point corner) {
            String filename = "/image/player/fire.png";
            URL url = Factory.class.getResource(filename);
            Actor playerFire = new PlayerFire(corner, Toolkit.getDefaultToolkit().getImage(url));
            movieClipList.add(playerFire);
            actorList.add(playerFire);
        }

        /**
         * Uses the same image as the ordinary player fire; only the class created differs.
         */
        public static void produceSuperPlayerFire(Point corner) {
            String filename = "/image/player/fire.png";
            URL url = Factory.class.getResource(filename);
            Actor playerFire = new SuperPlayerFire(corner, Toolkit.getDefaultToolkit().getImage(url));
            movieClipList.add(playerFire);
            actorList.add(playerFire);
        }

        public static void produceEnemyFire(Point corner) {
            String filename = "/image/enemy/fire2.png";
            URL url = Factory.class.getResource(filename);
            Actor enemyFire = new EnemyFire(corner, Toolkit.getDefaultToolkit().getImage(url));
            movieClipList.add(enemyFire);
            actorList.add(enemyFire);
        }

        public static void produceExplosion(Point corner) {
            // Sixteen frames, explosion0.png to explosion15.png, fill indexes 0 to 15 in order;
            // the explosion is only drawn and never added to actorList, so hit tests never return
            // it.
            Image[] imageArray = new Image[16];
            for (int i = 0; i < 16; i++) {
                String filename = "/image/other/explosion" + i + ".png";
                URL url = Factory.class.getResource(filename);
                imageArray[i] = Toolkit.getDefaultToolkit().getImage(url);
            }
            movieClipList.add(new Explosion(corner, imageArray));
        }
    }

    public static class Introduction {

        public static void produceFlash() {
            String filename = "/image/title/flash.png";
            URL url = Factory.class.getResource(filename);
            movieClipList.add(new Flash(Toolkit.getDefaultToolkit().getImage(url)));
        }

        public static void produceTitle() {
            String filename = "/image/title/space_invaders.png";
            URL url = Factory.class.getResource(filename);
            movieClipList.add(new Title(Toolkit.getDefaultToolkit().getImage(url)));
        }

        public static void produceBackGround() {
            String filename = "/image/title/background.png";
            URL url = Factory.class.getResource(filename);
            // Full game size at the origin, appended after whatever clips are already in the list.
            movieClipList.add(new MovieClip(new Point(0, 0), Parameters.getGameDimension(), new TimeLine(1), Toolkit.getDefaultToolkit().getImage(url)));
        }

        /**
         * Inserts at the given index instead of appending, so the caller decides where it sits
         * among the clips; LinkedList.add throws IndexOutOfBoundsException if position is negative
         * or greater than the list size.
         */
        public static void produceTitleComplete(int position) {
            String filename = "/image/title/title.png";
            URL url = Factory.class.getResource(filename);
            movieClipList.add(position, new TitleComplete(Toolkit.getDefaultToolkit().getImage(url)));
        }

        /**
         * Same image as produceTitleComplete, but as a plain MovieClip at y = -90, appended at the
         * end.
         */
        public static void produceTitleCompleteNoAnimation() {
            String filename = "/image/title/title.png";
            URL url = Factory.class.getResource(filename);
            movieClipList.add(new MovieClip(new Point(0, -90), Parameters.getGameDimension(), new TimeLine(1), Toolkit.getDefaultToolkit().getImage(url)));
        }

        public static void produceAnyKey(Point corner) {
            String filename = "/image/title/any_key.png";
            URL url = Factory.class.getResource(filename);
            movieClipList.add(new AnyKey(corner, Toolkit.getDefaultToolkit().getImage(url)));
        }

        public static void produceMenu() {
            String filename = "/image/title/menu.png";
            URL url = Factory.class.getResource(filename);
            movieClipList.add(new MovieClip(new Point(0, 0), Parameters.getGameDimension(), new TimeLine(1), Toolkit.getDefaultToolkit().getImage(url)));
        }

        /**
         * The parent clip is supplied by the caller and handed to Selection; produceFire does the
         * same for Fire.
         */
        public static void produceSelection(MovieClip parentClip) {
            String filename = "/image/title/selection.png";
            URL url = Factory.class.getResource(filename);
            movieClipList.add(new Selection(Toolkit.getDefaultToolkit().getImage(url), parentClip));
        }

        public static void produceFire(Point corner, MovieClip parentClip) {
            String filename = "/image/title/fire.png";
            URL url = Factory.class.getResource(filename);
            movieClipList.add(new Fire(corner, Toolkit.getDefaultToolkit().getImage(url), parentClip));
        }

        public static void produceInstructions() {
            String filename = "/image/title/instructions.png";
            URL url = Factory.class.getResource(filename);
            movieClipList.add(new MovieClip(new Point(0, 0), Parameters.getGameDimension(), new TimeLine(1), Toolkit.getDefaultToolkit().getImage(url)));
        }

        /**
         * Tries to restore a serialized HighScore table from hightscore.obj in the working
         * directory, falling back to a new default table built with the same image, engine and
         * flag.
         */
        public static void produceHighScore(boolean getNewScore) {
            String filename = "/image/title/highscore.png";
            URL url = Factory.class.getResource(filename);
            Image image = Toolkit.getDefaultToolkit().getImage(url);
            // try-with-resources closes both streams whether reading succeeds or throws.
            try (FileInputStream input = new FileInputStream("hightscore.obj");
                    ObjectInputStream file = new ObjectInputStream(input)) {
                // The restored object is then given the current flag, engine and image and reset
                // to frame 0 before it is added.
                HighScore highScore = (HighScore) file.readObject();
                highScore.setGetNewScore(getNewScore);
                highScore.setEngine(engine);
                highScore.setImage(image);
                highScore.setFrame(0);
                movieClipList.add(highScore);
            } catch (FileNotFoundException ex) {
                // A missing file is the expected first-run case, so it builds the default table
                // without printing anything.
                movieClipList.add(new HighScore(image, engine, getNewScore));
            } catch (Exception ex) {
                System.out.println(ex);
                // A file that cannot be read is replaced by the default table, as a missing one is.
                movieClipList.add(new HighScore(image, engine, getNewScore));
            }
        }
    }

    public static class Stage {

        public static MovieClip produceLifeStatus() {
            // Indexes 0 to 5 are filled from player0.png to player5.png in that order, and the
            // LifeStatus receives them as one array.
            Image[] imageArray = new Image[6];

            String filename = "/image/stage/player0.png";
            URL url = Factory.class.getResource(filename);
            imageArray[0] = Toolkit.getDefaultToolkit().getImage(url);

            filename = "/image/stage/player1.png";
            url = Factory.class.getResource(filename);
            imageArray[1] = Toolkit.getDefaultToolkit().getImage(url);

            filename = "/image/stage/player2.png";
            url = Factory.class.getResource(filename);
            imageArray[2] = Toolkit.getDefaultToolkit().getImage(url);

            filename = "/image/stage/player3.png";
            url = Factory.class.getResource(filename);
            imageArray[3] = Toolkit.getDefaultToolkit().getImage(url);

            filename = "/image/stage/player4.png";
            url = Factory.class.getResource(filename);
            imageArray[4] = Toolkit.getDefaultToolkit().getImage(url);

            filename = "/image/stage/player5.png";
            url = Factory.class.getResource(filename);
            imageArray[5] = Toolkit.getDefaultToolkit().getImage(url);

            // The clip is both added to the list and returned, so the caller keeps its own
            // reference.
            MovieClip movieClip = new LifeStatus(imageArray);
            movieClipList.add(movieClip);
            return movieClip;
        }

        public static void produceBackground() {
            String filename = "/image/stage/stage1.png";
            URL url = Factory.class.getResource(filename);
            movieClipList.add(new MovieClip(new Point(0, 0), Parameters.getGameDimension(), new TimeLine(1), Toolkit.getDefaultToolkit().getImage(url)));
        }

        /**
         * The bar's top is set at the stage background's height, which places it directly below
         * the background, and it is sized by the bar dimension.
         */
        public static void produceBar() {
            String filename = "/image/stage/bar.png";
            URL url = Factory.class.getResource(filename);
            movieClipList.add(new MovieClip(new Point(0, Parameters.getStageBackgroundDimension().height), Parameters.getBarDimension(), new TimeLine(1), Toolkit.getDefaultToolkit().getImage(url)));
        }

        /**
         * Shields are added to actorList as well as drawn, so hit tests can return them.
         */
        public static void produceShield(Point corner) {
            String filename = "/image/stage/energy_shield.png";
            URL url = Factory.class.getResource(filename);
            Actor shield = new Shield(corner, Toolkit.getDefaultToolkit().getImage(url));
            movieClipList.add(shield);
            actorList.add(shield);
        }

        public static void produceScore() {
            // The score gets the engine stored by produceEngine; before that it receives null.
            movieClipList.add(new Score(engine));
        }

        /**
         * Returned so the caller keeps hold of the Hp clip created with the given value.
         */
        public static Hp produceHp(int hpValue) {
            Hp hp = new Hp(hpValue);
            movieClipList.add(hp);
            return hp;
        }

        public static void produceLevelLabel() {
            movieClipList.add(new LevelLabel());
        }
    }
}
