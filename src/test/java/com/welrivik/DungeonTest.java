package com.welrivik;

import static com.welrivik.GameTestRenderer.*;
import static org.junit.Assert.*;

import com.welrivik.enemies.SKELETON;
import com.welrivik.objects.Levels;
import com.welrivik.objects.secret;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;



/**
 * The dungeon: walking, talking, gates, secret walls, exits, save and load, outro, game over and
 * the screens that open from the game, played from the menu through taps.
 */
@RunWith(RobolectricTestRunner.class)
public class DungeonTest {

    // Moves: ahead, back, right, left, turn right, turn left; [0] screen zones, [1] tablet arrows.
    static final int AHEAD = 0, BACK = 1, RIGHT = 2, LEFT = 3, TURN_R = 4, TURN_L = 5;
    static final float[][][] PAD = {
            {{0.5f, 0.2f}, {0.5f, 0.7f}, {0.85f, 0.7f}, {0.1f, 0.7f}, {0.85f, 0.35f}, {0.1f, 0.35f}},
            {{0.82f, 0.65f}, {0.82f, 0.8f}, {0.95f, 0.8f}, {0.7f, 0.8f}, {0.95f, 0.65f}, {0.7f, 0.65f}}};
    static final float[] TALK = {0.5f, 0.5f}, LOOK = {0.3f, 0.9f}, MENU = {0.05f, 0.05f},
            MAP = {0.5f, 0.03f}, CHARACTER = {0.95f, 0.05f}, BACK_CORNER = {0.05f, 0.05f},
            CONTINUE = {0.5f, 0.1f}, ATTACK = {0.9f, 0.95f}, NEW_GAME = {0.5f, 0.3f}, LOAD_OR_CONTROLS = {0.5f, 0.47f};
    /** Frames of one step: the start frame and 16 of sliding. */
    static final int STEP = 17;

    GameHost host;
    boolean tablet;

    /** A fresh launch, the control mode chosen on the menu, New Game, stats spent, in the game. */
    void newGame(boolean tablet) {
        this.tablet = tablet;
        host = new GameHost();
        if (tablet) tap(LOAD_OR_CONTROLS); // no save yet: this row sets the controls
        tap(NEW_GAME);
        tap(TALK); // intro -> stats
        for (int i = 0; i < 5; i++) {
            host.tap(0.6f, 0.3f); // strength +
            host.tap(0.6f, 0.47f); // dexterity +
        }
        host.tap(0.5f, 0.9f); // confirm
        assertEquals("game", host.phase());
        assertEquals(tablet, tabletMode);
    }

    void tap(float[] spot) {
        host.tap(spot[0], spot[1]);
    }

    void hold(float[] spot) {
        host.hold(spot[0], spot[1]);
    }

    void go(int move) {
        tap(PAD[tablet ? 1 : 0][move]);
        host.frames(STEP);
    }

    void turn(int move, int times) {
        for (int i = 0; i < times; i++) tap(PAD[tablet ? 1 : 0][move]);
        host.frames(10 * times);
    }

    /** The player stands on (x, y) and the camera has arrived there. */
    void at(int x, int y) {
        assertEquals(x + "," + y, XWorld + "," + YWorld);
        assertEquals(-8.0 * x, moveRight, 0);
        assertEquals(-8.0 * y, moveFront, 0);
    }

    void level(int n) {
        host.onGlThread(() -> enterLevel(n));
    }

    int errorSounds() {
        return GameHost.played(R.raw.error);
    }

    @Test
    public void walksTurnsAndStopsAtWallsAndEnemiesInBothControlModes() throws Exception {
        for (boolean mode : new boolean[]{false, true}) {
            newGame(mode); // level 0 at (2,5) facing 1
            at(2, 5);
            go(AHEAD);
            at(2, 4);
            go(BACK);
            at(2, 5);
            go(LEFT);
            at(1, 5);
            go(RIGHT);
            at(2, 5);
            go(RIGHT); // wall at (3,5)
            at(2, 5);
            // held, the step repeats up to the wall at (2,0); the error sounds once while held
            int errors = errorSounds();
            hold(PAD[mode ? 1 : 0][AHEAD]);
            host.frames(100);
            at(2, 1);
            assertTrue(host.renderer.runIntoWallTest);
            assertEquals(errors + 1, errorSounds());
            host.release();
            assertFalse(host.renderer.moveAhead || host.renderer.runIntoWallTest);
            turn(TURN_R, 1);
            assertEquals(2, kierunek);
            assertEquals(90, rotateLeft);
            turn(TURN_L, 2);
            assertEquals(4, kierunek);
            assertEquals(270, rotateLeft);
            go(AHEAD); // a living enemy holds (1,1)
            at(2, 1);
        }
    }

    @Test
    public void looksDownWhileHeld() {
        newGame(true);
        hold(LOOK);
        host.frames(20);
        assertTrue(lookDown);
        assertTrue(rotateDown > 20);
        host.release();
        host.frames(20);
        assertFalse(lookDown);
        assertEquals(0, rotateDown, 0);
        at(2, 5);
    }

    @Test
    public void talkOpensTextTogglesGatesAndRaisesSecretWalls() {
        newGame(true);
        tap(TALK); // nothing ahead: the text panel
        assertTrue(textOn);
        go(AHEAD); // the next tap only closes it
        assertFalse(textOn);
        at(2, 5);

        // level 0: the one-button wall at (8,2) before the exit stops the step until its button is pressed
        go(AHEAD);
        go(AHEAD);
        turn(TURN_R, 1);
        for (int i = 0; i < 6; i++) go(AHEAD);
        turn(TURN_L, 1);
        go(AHEAD);
        at(8, 3);
        // its button is on its y + 1 face, toward the player; walls beside it give it rot 0
        assertEquals('s', Levels.tile(0, 8, 2));
        assertFalse(Levels.isFloor(0, 7, 2) || Levels.isFloor(0, 9, 2));
        tap(TALK);
        assertTrue(secretWalls[0].secret);
        assertFalse(textOn);
        host.frames(65);
        go(AHEAD);
        go(AHEAD);
        at(8, 1);
        go(AHEAD);
        assertEquals(1, level);

        // level 1: Brama100 parts (0,0) from (0,1)
        level(1);
        turn(TURN_R, 2);
        go(AHEAD);
        at(0, 0);
        tap(TALK);
        assertTrue(Brama100.Gate);
        tap(TALK);
        assertFalse(Brama100.Gate);
        go(AHEAD);
        at(0, 0);
        tap(TALK);
        go(AHEAD);
        at(0, 1);

        // level 2: buttons (2,0), (3,0), (4,0) of the wall at (6,4)
        level(2);
        for (int i = 0; i < 3; i++) go(AHEAD);
        at(2, 1);
        secret wall = secretWalls[2];
        tap(TALK);
        go(RIGHT);
        tap(TALK);
        host.frames(65);
        assertTrue(wall.secret && wall.secret1 && !wall.secret2);
        assertFalse(posenemy.posReturn(2, 6, 4, 5, 4));
        go(RIGHT);
        tap(TALK);
        host.frames(65);
        assertTrue(wall.secret2);
        assertTrue(posenemy.posReturn(2, 6, 4, 5, 4));
        tap(TALK); // the third button off again: the wall sinks
        host.frames(65);
        assertFalse(wall.secret2);
        assertTrue(wall.z <= 0);
        assertFalse(posenemy.posReturn(2, 6, 4, 5, 4));
    }

    @Test
    public void exitSavesAndLoadGameRestoresTheCheckpoint() {
        newGame(false);
        level(4);
        host.onGlThread(() -> {
            stats.health = 55;
            magic.mana = 300;
        });
        turn(TURN_R, 1);
        for (int i = 0; i < 9; i++) go(AHEAD); // along row 4 onto the exit (11,4)
        assertEquals(5, level);
        at(2, 4);
        assertTrue(gameSaved);

        // after the checkpoint: take the skull at (1,1)
        for (int i = 0; i < 3; i++) go(AHEAD);
        go(LEFT);
        at(1, 1);
        assertTrue(skull501.docked);

        tap(MENU);
        assertEquals("menu", host.phase());
        tap(CONTINUE); // the running game, as it was
        assertEquals("game", host.phase());
        at(1, 1);
        assertTrue(skull501.docked);

        tap(MENU);
        tap(LOAD_OR_CONTROLS); // Load Game: level 5's start, the skull back on its tile
        assertEquals("game", host.phase());
        assertEquals(5, level);
        at(2, 4);
        assertFalse(skull501.docked);
        assertEquals(15, stats.strength);
        assertArrayEquals("health and mana as saved", new int[]{55, 300}, new int[]{stats.health, magic.mana});
        assertFalse(tabletMode);
    }

    @Test
    public void level10ExitPlaysTheOutroAndATapEndsItOnTheMenu() {
        newGame(true);
        level(10);
        turn(TURN_R, 1);
        // along row 4 to the exit (11,4); a zombie that wanders into the way is fought off
        for (int i = 0; i < 60 && phaseGame; i++) {
            if (enemyAt(10, XWorld + 1, YWorld) != null) tap(ATTACK);
            else go(AHEAD);
        }
        assertEquals("outro", host.phase());
        tap(TALK);
        assertEquals("menu", host.phase());
        tap(CONTINUE); // Continue is gone
        assertEquals("menu", host.phase());
    }

    @Test
    public void healthAtZeroShowsGameOverAndATapReturnsToTheMenu() {
        newGame(false);
        host.onGlThread(() -> stats.health = 0);
        host.frames(20);
        assertTrue(gameoverCheck);
        assertTrue(lookDown && rotateDown > 0);
        go(AHEAD); // any tap
        assertEquals("menu", host.phase());
        assertFalse(gameoverCheck || lookDown);
        assertEquals(0, rotateDown, 0);
        at(2, 5);
    }

    @Test
    public void mapCharacterAndMenuOpenFromTheGameAndEndTheTutorialSteps() {
        newGame(false);
        assertTrue(commentOn && tutorial5Check && tutorial6Check && tutorial6Check1);
        tap(CHARACTER);
        assertEquals("character", host.phase());
        assertFalse(tutorial5Check || commentOn);
        tap(BACK_CORNER);
        assertEquals("game", host.phase());
        assertTrue(commentOn); // now the comment of step 6
        tap(MAP);
        assertEquals("map", host.phase());
        assertFalse(tutorial6Check || tutorial6Check1);
        assertEquals(2 * mapa.u, mapa.xof, 1e-6);
        assertEquals(-5 * mapa.u, mapa.yof, 1e-6);
        tap(BACK_CORNER);
        assertFalse(commentOn);
        tap(MENU);
        assertEquals("menu", host.phase());
    }

    // ------------------------------------------------------------------ the rules

    @Test
    public void posReturnRefusesWallsClosedGatesAndHeldCells() {
        host = new GameHost();
        host.onGlThread(() -> {
            host.renderer.newState();
            enterLevel(1); // the player on (0,0), the skeleton on (0,4)
        });
        assertFalse(posenemy.posReturn(1, -1, 0, 0, -1)); // wall
        assertFalse(posenemy.posReturn(1, 0, 0, 0, -1)); // the player
        assertFalse(posenemy.posReturn(1, 0, 4, 0, 3)); // the skeleton
        assertFalse(posenemy.posReturn(1, 3, -2, 4, -2)); // ant04, alive
        ant04.Health = 0;
        assertTrue(posenemy.posReturn(1, 3, -2, 4, -2));
        // Brama114 between (1,4) and (2,4), both ways; the cell itself stays free from elsewhere
        assertFalse(posenemy.posReturn(1, 2, 4, 1, 4));
        assertFalse(posenemy.posReturn(1, 1, 4, 2, 4));
        assertTrue(posenemy.posReturn(1, 2, 4, 2, 5));
        Brama114.Gate = true;
        assertTrue(posenemy.posReturn(1, 2, 4, 1, 4));
        // level 1's floor is exactly the skeleton's own map
        Brama100.Gate = Brama156.Gate = true;
        SKELETON probe = new SKELETON();
        probe.EnemyXpos = probe.EnemyYpos = spider.EnemyXpos = XWorld = 99;
        for (int x = -9; x <= 8; x++) {
            for (int y = -3; y <= 10; y++) {
                assertEquals(x + "," + y, probe.posReturn(x, y), Levels.isFloor(1, x, y));
            }
        }
    }

    @Test
    public void bramaEnemyReturnIsFalseOnlyAcrossAClosedGate() {
        host = new GameHost();
        host.onGlThread(() -> {
            host.renderer.newState();
            enterLevel(1);
        });
        assertFalse(posenemy.bramaEnemyReturn(1, 0, 1)); // Brama100 closed between (0,1) and the player
        assertTrue(posenemy.bramaEnemyReturn(1, 0, -1));
        assertTrue(posenemy.bramaEnemyReturn(0, 0, 1)); // no gates on level 0
        Brama100.Gate = true;
        assertTrue(posenemy.bramaEnemyReturn(1, 0, 1));
    }

    @Test
    public void threeButtonWallBlocksUntilFullyRisenAndSinksWhenAnyButtonGoesOff() {
        newGame(false);
        level(3);
        secret wall = secretWalls[3];
        for (int off = 0; off < 3; off++) {
            wall.secret = wall.secret1 = wall.secret2 = true;
            host.frames(30); // half risen: still in the way
            assertTrue(wall.z > 2);
            assertFalse(posenemy.posReturn(3, 6, 4, 5, 4));
            host.frames(40);
            assertTrue(posenemy.posReturn(3, 6, 4, 5, 4));
            if (off == 0) wall.secret = false;
            if (off == 1) wall.secret1 = false;
            if (off == 2) wall.secret2 = false;
            host.frames(1);
            assertFalse(posenemy.posReturn(3, 6, 4, 5, 4));
            host.frames(70);
            assertTrue(wall.z <= 0);
        }
    }
}
