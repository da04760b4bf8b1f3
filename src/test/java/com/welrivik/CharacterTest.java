package com.welrivik;

import static com.welrivik.GameTestRenderer.*;
import static org.junit.Assert.*;

import android.opengl.GLES20;

import com.welrivik.objects.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stats screen, the character screen with its items and letters, and the map screen,
 * played through taps from the menu; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CharacterTest.BindRecorder.class)
public class CharacterTest {

    /** Robolectric's GLES20 keeps no GL state (glGetIntegerv reads 0), so the bound textures are recorded. */
    @Implements(GLES20.class)
    public static class BindRecorder extends ShadowGLES20 {
        static final List<Integer> binds = new ArrayList<>();

        @Implementation
        protected static synchronized void glBindTexture(int target, int texture) {
            binds.add(texture);
        }
    }

    // stats screen: + and - columns, the attribute rows, confirm, back
    static final float PLUS = 0.6f, MINUS = 0.8f, STR = 0.3f, DEX = 0.475f, MAG = 0.625f, VIT = 0.775f;
    static final float[] ROWS = {STR, DEX, MAG, VIT};

    GameHost game;

    /** Menu, New Game, a tap through the intro: the stats screen of a new game. */
    private void newGame() {
        game = new GameHost();
        game.tap(0.5f, 0.3f);
        game.tap(0.5f, 0.5f);
        assertEquals("stats", game.phase());
    }

    /** A new game with strength and magic raised to 15 and confirmed: in the game on (2,5). */
    private void enterGame() {
        newGame();
        for (int i = 0; i < 5; i++) {
            game.tap(PLUS, STR);
            game.tap(PLUS, MAG);
        }
        game.tap(0.5f, 0.9f);
        assertEquals("game", game.phase());
    }

    /** Taps in the game, each followed by time for its step: F/B ahead/back, R/L sideways, T turn right, A attack. */
    private void walk(String moves) {
        for (char m : moves.toCharArray()) {
            float[] at = m == 'F' ? new float[]{0.5f, 0.2f} : m == 'B' ? new float[]{0.5f, 0.7f}
                    : m == 'R' ? new float[]{0.8f, 0.7f} : m == 'L' ? new float[]{0.2f, 0.7f}
                    : m == 'T' ? new float[]{0.9f, 0.4f} : new float[]{0.9f, 0.95f};
            game.tap(at[0], at[1]);
            game.frames(20);
        }
    }

    /** Gains exp the way a dying zombie gives it. */
    private void gainExp(int exp) {
        game.onGlThread(() -> {
            stats.exp += exp;
            stats.updateLvl();
        });
    }

    /** How many times the error sound has played in this game. */
    private int errors() {
        return GameHost.played(R.raw.error);
    }

    /** The textures that the next frame binds, in order. */
    private List<Integer> frameBinds() {
        synchronized (BindRecorder.class) {
            BindRecorder.binds.clear();
        }
        game.frames(1);
        synchronized (BindRecorder.class) {
            return new ArrayList<>(BindRecorder.binds);
        }
    }

    /** Whether the next frame binds the texture. */
    private boolean drawn(int texture) {
        return frameBinds().contains(texture);
    }

    @Test
    public void statsScreenSpendsPointsAtNewGameAndAfterALevel() throws Exception {
        newGame();
        for (int i = 0; i < 6; i++) game.tap(PLUS, STR);
        assertEquals(15, stats.strength);
        assertEquals(5, stats.skillPoints);
        assertEquals(1, errors());                   // the sixth + is over 15
        for (int i = 0; i < 6; i++) game.tap(MINUS, STR);
        assertEquals(10, stats.strength);
        assertEquals(10, stats.skillPoints);
        assertEquals(2, errors());                   // the sixth - is under the backup

        game.hold(0.7f, 0.1f);
        assertTrue(drawn(mTextureDataHandleStatsProfDesc));
        game.release();
        assertFalse(drawn(mTextureDataHandleStatsProfDesc));
        game.hold(0.3f, 0.5f);
        assertTrue(drawn(mTextureDataHandleStatsDesc));
        game.release();
        assertFalse(drawn(mTextureDataHandleStatsDesc));

        game.tap(0.5f, 0.9f);                        // points left: no confirm
        assertEquals("stats", game.phase());
        for (int i = 0; i < 5; i++) {
            game.tap(PLUS, STR);
            game.tap(PLUS, MAG);
        }
        game.tap(PLUS, VIT);                         // no points left
        assertEquals(10, stats.vitality);
        assertEquals(3, errors());
        game.tap(0.5f, 0.9f);
        assertEquals("game", game.phase());

        gainExp(100);
        assertEquals(5, stats.skillPoints);
        game.tap(0.95f, 0.05f);                      // character screen
        game.tap(0.8f, 0.05f);                       // its stats button
        for (int i = 0; i < 5; i++) game.tap(PLUS, MAG);
        assertEquals(20, stats.magic);
        assertEquals(0, stats.skillPoints);
        game.tap(0.5f, 0.9f);
        assertEquals("stats", game.phase());
        assertEquals(1100, magic.manaMax);           // the maximum grows, the mana is not refilled
        assertEquals(825, magic.mana);
        game.onGlThread(() -> stats.health -= 30);   // a blow
        game.tap(0.5f, 0.9f);                        // nothing to confirm: health and mana stay
        assertArrayEquals(new int[]{70, 825}, new int[]{stats.health, magic.mana});
        game.tap(MINUS, MAG);                        // locked: no change and not even the error sound
        assertEquals(20, stats.magic);
        assertEquals(3, errors());
        game.tap(0.05f, 0.05f);
        assertEquals("character", game.phase());

        game.tap(0.5f, 0.05f);                       // the spell book: Vampire touch's figures
        game.tap(0.5f, 0.825f);
        game.tap(0.5f, 0.95f);
        List<Integer> binds = frameBinds();
        List<Integer> digits = binds.subList(binds.indexOf(mTextureDataHandleMagicVampiretouchD2) + 1, binds.size());
        int[] n = mTextureDataHandleNumbers;
        assertEquals("0 - 100: 50 * 20 / 10 in three digits", Arrays.asList(n[0], n[0], n[0], n[1]), digits);
    }

    @Test
    public void characterScreenUsesDropsAndMovesItems() {
        enterGame();
        walk("FFRRBBRR");                            // onto the skull on (6,5)
        walk("LLFFFFTAAFF");                         // to (4,1), kill the ant on (5,1), onto letter 1 on (6,1)
        assertSame(skull001, inventory.slots[0]);
        assertSame(letter1, inventory.slots[1]);
        game.tap(0.95f, 0.05f);
        assertEquals("character", game.phase());

        game.hold(0.3f, 0.6f);                       // slot 2: the letter's description
        assertEquals(2, inventory.dockMark);
        assertTrue(inventory.showDescription);
        assertTrue(drawn(mTextureDataHandleLetterDesc));
        game.release();
        assertFalse(inventory.showDescription);
        game.hold(0.1f, 0.6f);                       // slot 1: the skull's
        assertTrue(drawn(mTextureDataHandleSkullDesc));
        game.release();

        game.hold(0.3f, 0.6f);                       // drag the letter to slot 7
        game.move(0.3f, 0.8f);
        game.release();
        assertNull(inventory.slots[1]);
        assertSame(letter1, inventory.slots[6]);
        assertEquals(7, inventory.dockMark);

        game.tap(0.2f, 0.97f);                       // use: read the letter
        assertEquals("letter", game.phase());
        assertEquals(1, letterNo);
        game.tap(0.5f, 0.5f);
        assertEquals("character", game.phase());

        game.tap(0.8f, 0.97f);                       // drop it on (6,1)
        assertNull(inventory.slots[6]);
        assertFalse(letter1.docked);
        assertEquals(6, letter1.x);
        assertEquals(1, letter1.y);

        game.tap(0.5f, 0.05f);                       // magic: select Ice spikes and cast it
        assertEquals("magic", game.phase());
        game.tap(0.7f, 0.6f);
        game.tap(0.5f, 0.95f);
        game.tap(0.5f, 0.3f);
        assertTrue(magic.mana < magic.manaMax);
        game.tap(0.1f, 0.05f);
        assertEquals("character", game.phase());

        game.tap(0.1f, 0.6f);                        // drink the skull
        game.tap(0.2f, 0.97f);
        assertEquals(magic.manaMax, magic.mana);
        assertTrue(skull001.gone);
        assertNull(inventory.slots[0]);

        game.tap(0.8f, 0.05f);
        assertEquals("stats", game.phase());
        game.tap(0.05f, 0.05f);
        game.tap(0.05f, 0.05f);
        assertEquals("game", game.phase());
        walk("BF");                                  // off the letter's tile and back
        assertTrue(letter1.docked);
    }

    @Test
    public void mapOpensOnThePlayerAndScrollsWhileAnEdgeIsHeld() {
        enterGame();
        walk("FF");                                  // to (2,3)
        game.tap(0.5f, 0.02f);
        assertEquals("map", game.phase());
        assertEquals(0, XWorld * mapa.u - mapa.xof, 1e-6);    // the player's marker in the middle
        assertEquals(0, -YWorld * mapa.u - mapa.yof, 1e-6);
        assertTrue(drawn(mTextureDataHandleMapFloor));
        assertTrue(drawn(mTextureDataHandleMapPlayer));

        // edge held, then the way xof and yof move: top, bottom, left, right
        float[][] edges = {{0.5f, 0.1f, 0, 1}, {0.5f, 0.9f, 0, -1}, {0.1f, 0.5f, -1, 0}, {0.9f, 0.5f, 1, 0}};
        for (float[] e : edges) {
            float x0 = mapa.xof, y0 = mapa.yof;
            game.hold(e[0], e[1]);
            game.frames(9);
            assertEquals(e[2], Math.signum(mapa.xof - x0), 0);
            assertEquals(e[3], Math.signum(mapa.yof - y0), 0);
            game.release();
            float x1 = mapa.xof, y1 = mapa.yof;
            game.frames(5);
            assertEquals(x1, mapa.xof, 0);
            assertEquals(y1, mapa.yof, 0);
        }
        game.tap(0.05f, 0.05f);
        assertEquals("game", game.phase());
    }

    @Test
    public void capOfFifteenOnlyAtFirstAllocationAndRefundsOnlyToBackup() throws Exception {
        newGame();
        // strength's branch is in the stats screen test; the other three here
        for (int a = 1; a < 4; a++) {
            for (int i = 0; i < 6; i++) game.tap(PLUS, ROWS[a]);
            for (int i = 0; i < 6; i++) game.tap(MINUS, ROWS[a]);
        }
        assertArrayEquals(new int[]{10, 10, 10, 10},
                new int[]{stats.strength, stats.dexterity, stats.magic, stats.vitality});
        assertEquals(10, stats.skillPoints);
        assertEquals(6, errors());                   // one at 15 and one at 10 for each
        for (int i = 0; i < 5; i++) {
            game.tap(PLUS, DEX);
            game.tap(PLUS, VIT);
        }
        game.tap(0.5f, 0.9f);

        gainExp(100);
        game.tap(0.95f, 0.05f);
        game.tap(0.8f, 0.05f);
        for (float row : ROWS) {                     // + past 15 is fine now; - stops at the confirmed value
            game.tap(PLUS, row);
            game.tap(MINUS, row);
            game.tap(MINUS, row);
        }
        game.tap(PLUS, DEX);
        assertArrayEquals(new int[]{10, 16, 10, 15},
                new int[]{stats.strength, stats.dexterity, stats.magic, stats.vitality});
        assertEquals(4, stats.skillPoints);
        assertEquals(10, errors());
    }

    @Test
    public void levelThresholdsGrowAndEachGivesPoints() {
        enterGame();                                 // points spent and locked
        gainExp(99);
        assertEquals(0, stats.charLevel);
        assertEquals(0, stats.skillPoints);
        assertTrue(stats.lvlUp);
        gainExp(1);                                  // 100
        assertEquals(1, stats.charLevel);
        assertEquals(5, stats.skillPoints);
        assertFalse(stats.lvlUp);
        gainExp(299);                                // 399: the second level needs more
        assertEquals(1, stats.charLevel);
        gainExp(1501);                               // 1900: past 400, 900 and 1600 at once
        assertEquals(4, stats.charLevel);
        assertEquals(20, stats.skillPoints);
    }

    @Test
    public void slotRegionsMatchTheSpellBookGrid() {
        newGame();
        game.tap(0.05f, 0.05f);                      // stats back: the character screen
        assertEquals("character", game.phase());
        float[] columns = {0.1f, 0.3f, 0.5f, 0.7f, 0.9f};
        for (int c = 0; c < 5; c++) {
            game.tap(columns[c], 0.6f);
            assertEquals(c + 1, inventory.dockMark);
            game.tap(columns[c], 0.8f);
            assertEquals(c + 6, inventory.dockMark);
        }
        for (float y : new float[]{0.3f, 0.5f, 0.75f, 0.92f}) {   // outside the rows and on their edges
            game.tap(0.5f, y);
            assertEquals(10, inventory.dockMark);
        }
    }

    @Test
    public void fullInventoryLeavesItemsOnTheFloorAndRefusesOccupiedSlots() {
        enterGame();
        Item[] others = {skull101, skull201, skull202, skull203, skull301, skull302, skull401, skull402,
                skull501, skull601};
        game.onGlThread(() -> {
            for (Item item : others) inventory.add(item);
        });
        walk("FFRRBBRR");                            // onto the skull on (6,5)
        assertFalse(skull001.docked);
        assertEquals(6, skull001.x);

        game.tap(0.95f, 0.05f);
        game.hold(0.3f, 0.6f);                       // drag slot 2 onto the full slot 3
        game.move(0.5f, 0.6f);
        game.release();
        assertSame(skull201, inventory.slots[1]);
        assertSame(skull202, inventory.slots[2]);
        game.tap(0.2f, 0.97f);                       // drink slot 2's skull: a slot is free
        game.tap(0.05f, 0.05f);
        walk("LR");
        assertSame(skull001, inventory.slots[1]);
    }

    @Test
    public void bindNumberTextureBindsTheAskedDigit() {
        newGame();
        int[][] cases = {{472, 0, 2}, {472, 1, 7}, {472, 2, 4}, {305, 1, 0}, {9, 2, 0}, {60, 0, 0}};
        for (int[] c : cases) {
            game.onGlThread(() -> inventory.bindNumberTexture(c[1], c[0]));
            synchronized (BindRecorder.class) {
                assertEquals("digit " + c[1] + " of " + c[0], mTextureDataHandleNumbers[c[2]],
                        (int) BindRecorder.binds.get(BindRecorder.binds.size() - 1));
            }
        }
    }
}
