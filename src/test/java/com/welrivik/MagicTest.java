package com.welrivik;

import static com.welrivik.GameTestRenderer.*;
import static org.junit.Assert.*;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/**
 * The spell book and the three spells with cast code, played through taps from the menu. Level 0
 * from its start (2,5) facing 1: ant01 (1,1), ant02 (5,1), spider01 (1,4), all standing still.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicTest {

    private GameHost host;

    /** New Game, through the intro, 5 points in strength and 5 in vitality, into the game. */
    @Before
    public void newGame() {
        host = new GameHost();
        host.tap(0.5f, 0.3f);
        host.tap(0.5f, 0.5f);
        for (int i = 0; i < 5; i++) host.tap(0.6f, 0.3f);
        for (int i = 0; i < 5; i++) host.tap(0.6f, 0.78f);
        host.tap(0.5f, 0.9f);
        assertEquals("game", host.phase());
    }

    @Test
    public void spellBookMovesMarkerAndChoosesShortcut() {
        host.tap(0.95f, 0.05f);
        host.tap(0.5f, 0.05f);
        assertEquals("magic", host.phase());
        // Each frame draws the book; with no spell chosen the marker is its last draw.
        assertMarkerDrawnAt(-4.56f, -2.6f);
        host.tap(0.68f, 0.825f);
        assertEquals(9, magic.dockMarkMagic);
        assertMarkerDrawnAt(2.28f, -5.5f);
        assertEquals(0, magic.selectedSpell);
        host.tap(0.5f, 0.95f);
        assertEquals(9, magic.selectedSpell);
        host.tap(0.9f, 0.05f);
        assertEquals("stats", host.phase());
        host.tap(0.05f, 0.05f);
        host.tap(0.5f, 0.05f);
        assertEquals("magic", host.phase());
        host.tap(0.1f, 0.05f);
        assertEquals("character", host.phase());
    }

    @Test
    public void iceSpikesHitAheadShowSpikesAndWaitForTheRate() throws Exception {
        chooseSpell(4);
        // To (1,3) facing 1: ant01 two tiles ahead, spider01 right behind.
        step(2);
        turnLeft();
        step(1);
        turnRight();
        cast();
        assertTrue(ant01.hit);
        assertTrue(ant01.Health < 30);
        assertEquals(50, spider01.Health);
        assertEquals(550 - 65, magic.mana);
        assertEquals(1, played(R.raw.spikes));
        // A second cast right away is refused, silently.
        cast();
        assertEquals(550 - 65, magic.mana);
        assertEquals(0, played(R.raw.error));
        // Four frames have drawn the spikes; they show for 71.
        host.frames(66);
        assertTrue(icespikes.icespikesGFX);
        host.frames(1);
        assertFalse(icespikes.icespikesGFX);
        cast();
        assertEquals(550 - 130, magic.mana);
    }

    @Test
    public void vampireTouchDrainsTheEnemyAheadAndHeals() {
        chooseSpell(8);
        // A zombie's blow on level 7; the health stays short on level 0.
        faceZombie701();
        for (int i = 0; i < 200 && stats.health > stats.healthMax - DRAIN; i++) host.frames(5);
        assertTrue(stats.health <= stats.healthMax - DRAIN);
        host.onGlThread(() -> enterLevel(0));
        step(1);
        turnLeft();
        int health = stats.health;
        host.onGlThread(() -> r = new Random(SEED));
        cast();
        assertTrue(spider01.hit);
        assertEquals(50 - DRAIN, spider01.Health);
        assertEquals(health + DRAIN, stats.health);
        assertEquals(550 - 65, magic.mana);
    }

    @Test
    public void freezeStopsTheZombieAheadForTheMagicStatsTime() {
        chooseSpell(9);
        faceZombie701();
        for (int i = 0; i < 200 && zombie701.EnemyYpos != 5; i++) host.frames(5);
        assertEquals(2, zombie701.EnemyXpos);
        assertEquals(5, zombie701.EnemyYpos);
        cast();
        assertTrue(zombie701.freeze);
        assertEquals(550 - 65, magic.mana);
        // A lunge under way may finish; after it the zombie neither moves nor attacks.
        host.frames(20);
        int attackRate = zombie701.attackRate;
        host.frames(120);
        assertTrue(zombie701.freeze);
        assertEquals(attackRate, zombie701.attackRate);
        assertEquals(5, zombie701.EnemyYpos);
        // 150 * magic / 10 = 150 counted frames, plus up to 17 of a lunge.
        host.frames(30);
        assertFalse(zombie701.freeze);
    }

    @Test
    public void iceSpikesReachTwoTilesAheadOnly() {
        chooseSpell(4);
        // (2,3) facing 4: spider01 is diagonal, ant01 off the line.
        step(2);
        turnLeft();
        cast();
        assertUntouched();
        assertTrue(icespikes.icespikesGFX);
        // (2,1) facing 2: ant02 three tiles ahead, ant01 right behind.
        turnRight();
        step(2);
        turnRight();
        host.frames(30);
        cast();
        assertUntouched();
        // Turned to face ant01.
        turnRight();
        turnRight();
        host.frames(30);
        cast();
        assertTrue(ant01.hit);
        assertTrue(ant01.Health <= 0);
        assertEquals(30, ant02.Health);
        assertEquals(550 - 195, magic.mana);
    }

    @Test
    public void vampireTouchHealsNoHigherThanTheMaximum() {
        chooseSpell(8);
        step(1);
        turnLeft();
        host.onGlThread(() -> r = new Random(SEED));
        cast();
        assertEquals(50 - DRAIN, spider01.Health);
        assertEquals(150, stats.healthMax);
        assertEquals(150, stats.health);
    }

    @Test
    public void shortManaErrorsUnlessADockedSkullRefillsIt() throws Exception {
        // Lightning has no cast code.
        chooseSpell(1);
        cast();
        assertEquals(1, played(R.raw.error));
        assertEquals(550, magic.mana);
        chooseSpell(4);
        // Eight casts leave 550 - 8 * 65 = 30.
        for (int i = 0; i < 8; i++) {
            cast();
            host.frames(70);
        }
        assertEquals(30, magic.mana);
        assertFalse(icespikes.icespikesGFX);
        cast();
        assertEquals(2, played(R.raw.error));
        assertEquals(30, magic.mana);
        assertFalse(icespikes.icespikesGFX);
        // skull201 in the first slot, skull001 in the second: the list order decides.
        host.onGlThread(() -> {
            inventory.add(skull201);
            inventory.add(skull001);
        });
        host.frames(30);
        cast();
        assertEquals(2, played(R.raw.error));
        assertTrue(skull001.gone);
        assertFalse(skull001.docked);
        assertTrue(skull201.docked);
        assertEquals(550 - 65, magic.mana);
        // Enough mana: the other skull stays.
        host.frames(30);
        cast();
        assertTrue(skull201.docked);
        assertEquals(550 - 130, magic.mana);
    }

    // ---------------------------------------------------------------- helpers

    /** Vampire touch's roll with r seeded so: 12 at magic 10. */
    private static final int SEED = 4, DRAIN = new Random(SEED).nextInt(50);
    private static final float[] COLUMN = {0.115f, 0.32f, 0.5f, 0.68f, 0.885f};

    /** Character screen, spell book, the slot, the bottom row, back to the game. */
    private void chooseSpell(int slot) {
        host.tap(0.95f, 0.05f);
        host.tap(0.5f, 0.05f);
        host.tap(COLUMN[(slot - 1) % 5], slot <= 5 ? 0.625f : 0.825f);
        host.tap(0.5f, 0.95f);
        host.tap(0.1f, 0.05f);
        host.tap(0.05f, 0.05f);
        assertEquals("game", host.phase());
        assertEquals(slot, magic.selectedSpell);
    }

    private void cast() {
        host.tap(0.1f, 0.95f);
    }

    private void step(int n) {
        for (int i = 0; i < n; i++) {
            host.tap(0.5f, 0.2f);
            host.frames(20);
        }
    }

    private void turnLeft() {
        host.tap(0.1f, 0.5f);
        host.frames(9);
    }

    private void turnRight() {
        host.tap(0.9f, 0.5f);
        host.frames(9);
    }

    /** Level 7 from its start (2,4), turned around to face zombie701 at (2,6), which comes close. */
    private void faceZombie701() {
        host.onGlThread(() -> enterLevel(7));
        turnRight();
        turnRight();
    }

    private void assertUntouched() {
        assertEquals(30, ant01.Health);
        assertEquals(30, ant02.Health);
        assertEquals(50, spider01.Health);
        assertFalse(ant01.hit || ant02.hit || spider01.hit);
    }

    /** Zeroes the model matrix, draws a frame, and finds the marker's transform there. */
    private void assertMarkerDrawnAt(float x, float y) {
        host.onGlThread(() -> java.util.Arrays.fill(mModelMatrix, 0f));
        host.frames(1);
        assertEquals(xySize * x, mModelMatrix[12], 1e-4);
        assertEquals(y, mModelMatrix[13], 1e-4);
        assertEquals(-10f, mModelMatrix[14], 1e-4);
    }

    private int played(int sound) {
        return GameHost.played(sound);
    }
}
