package com.welrivik.enemies;

import static com.welrivik.GameTestRenderer.*;
import static org.junit.Assert.*;


import android.opengl.GLES20;

import com.welrivik.GameHost;
import com.welrivik.R;
import com.welrivik.objects.Brama;
import com.welrivik.objects.Levels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * The enemies in their levels and the player's blow, through the real activity, view and renderer.
 * The test sits in the enemies' package to read their counters and to seed their dice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnemiesTest.SkeletonRecorder.class)
public class EnemiesTest {

    /** Robolectric's GLES20 keeps no GL state, so the model matrix of the skeleton's sprite is recorded as it is drawn. */
    @Implements(GLES20.class)
    public static class SkeletonRecorder extends ShadowGLES20 {
        static int bound;
        static final float[] model = new float[16];

        @Implementation
        protected static void glBindTexture(int target, int texture) {
            bound = texture;
        }

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            if (bound == mTextureDataHandleSkeleton) System.arraycopy(mModelMatrix, 0, model, 0, 16);
        }
    }

    // Screen fractions of the game's controls (screen-zone mode).
    static final float[] AHEAD = {0.5f, 0.3f}, TURN_RIGHT = {0.9f, 0.5f}, TURN_LEFT = {0.1f, 0.5f},
            TALK = {0.5f, 0.5f}, ATTACK = {0.9f, 0.95f}, SPELL = {0.1f, 0.95f};

    // ------------------------------------------------------------------ the jobs

    @Test
    public void zombieOnLevel7StepsUpAttacksThroughArmourAndDiesForItsExpOnce() {
        GameHost game = startGame();
        game.onGlThread(() -> enterLevel(7));
        ZOMBIE z = zombie701;
        z.r = new Random(2); // its first to-hit roll lands
        int[][] others = cells(zombie702, zombie703, zombie704, zombie705, zombie706);
        int health = stats.health;
        framesUntil(game, 200, () -> stats.health < health);
        assertArrayEquals("it stepped up to the player, facing him", new int[]{2, 5, 1},
                new int[]{z.EnemyXpos, z.EnemyYpos, z.kierEnemy});
        assertEquals("roll less half the armour", health - (z.damageRoll - stats.armor / 2), stats.health);
        assertTrue(played(R.raw.zombieattack) && played(R.raw.herohurt));

        tap(game, TURN_RIGHT);
        tap(game, TURN_RIGHT);
        for (int i = 0; i < 20 && z.Health > 0; i++) tap(game, ATTACK);
        assertTrue("the blows killed it", z.Health <= 0);
        game.frames(100);
        assertFalse(z.alive);
        assertEquals("its exp, once", 85, stats.exp);
        assertArrayEquals("the dead stay put", new int[]{2, 5}, new int[]{z.EnemyXpos, z.EnemyYpos});

        // Meanwhile the zombies out of reach wandered, on floor only.
        int[][] now = cells(zombie702, zombie703, zombie704, zombie705, zombie706);
        boolean moved = false;
        for (int i = 0; i < now.length; i++) {
            moved |= now[i][0] != others[i][0] || now[i][1] != others[i][1];
            assertTrue(Levels.isFloor(7, now[i][0], now[i][1]));
        }
        assertTrue("the others wander", moved);
    }

    @Test
    public void dragonOnLevel10RoarsLungesBitesAndDiesForItsExpOnce() {
        GameHost game = startGame();
        selectFreeze(game);
        game.onGlThread(() -> enterLevel(10));
        DRAGON d = dragon1001;
        d.random = new Random(12); // its first to-hit roll lands
        tap(game, TURN_RIGHT);
        tap(game, TURN_RIGHT);
        int health = stats.health;
        framesUntil(game, 200, () -> d.attackRate > 0);
        assertArrayEquals("it stepped up to the player, facing him", new int[]{2, 5, 1},
                new int[]{d.EnemyXpos, d.EnemyYpos, d.kierEnemy});
        assertEquals("the lunge", 5 * 8 - 3, d.yMonsterMax, 0);
        assertTrue("a roar", played(R.raw.dragonattack) || played(R.raw.dragonattack2)
                || played(R.raw.dragonattack3) || played(R.raw.dragonattack4));
        framesUntil(game, 20, () -> stats.health < health);
        assertEquals("roll less half the armour", health - (d.lastDamage - stats.armor / 2), stats.health);
        framesUntil(game, 20, () -> d.attackFinished); // pulled back

        // Frozen by the spell, it falls to the player's blows.
        for (int i = 0; i < 200 && d.Health > 0; i++) {
            if (!d.freeze) tap(game, SPELL);
            tap(game, ATTACK);
        }
        assertTrue("the blows killed it", d.Health <= 0);
        game.frames(50);
        assertEquals("its exp, once", 1000, stats.exp);
        assertEquals("updateLvl: 100, 400 and 900 passed", 3, stats.charLevel);
        assertEquals(15, stats.skillPoints);
    }

    @Test
    public void skeletonOnLevel1WandersBehindClosedGatesAndAttacksWhenAdjacentAndFacing() {
        GameHost game = startGame();
        game.onGlThread(() -> enterLevel(1));
        tap(game, AHEAD); // to (0,-1), beyond the closed gate at (0,0)-(0,1)
        game.frames(16);
        tap(game, TURN_RIGHT); // facing its side, to draw it to the gate
        tap(game, TURN_RIGHT);
        int[] from = {skeleton.EnemyXpos, skeleton.EnemyYpos};
        int[] steps = {0}, still = {0};
        double[] drawn = {8 * from[0], 8 * from[1]};
        game.onGlThread(() -> {
            for (int f = 0; f < 1600; f++) {
                game.renderer.onDrawFrame(null);
                double[] now = skeletonDrawnAt();
                assertTrue("its sprite slides", Math.abs(now[0] - drawn[0]) + Math.abs(now[1] - drawn[1]) <= 0.4 + 1e-4);
                drawn[0] = now[0];
                drawn[1] = now[1];
                int x = skeleton.EnemyXpos, y = skeleton.EnemyYpos;
                boolean stepped = x != from[0] || y != from[1];
                still[0] = stepped ? 0 : still[0] + 1;
                if (still[0] >= 20) {
                    assertEquals("and ends on its tile", 8 * x, now[0], 1e-4);
                    assertEquals(8 * y, now[1], 1e-4);
                }
                if (!stepped) continue;
                assertTrue("on its map", Levels.isFloor(1, x, y));
                assertEquals("one tile a step", 1, Math.abs(x - from[0]) + Math.abs(y - from[1]));
                assertFalse("through a closed gate", gateBetween(1, from[0], from[1], x, y));
                from[0] = x;
                from[1] = y;
                steps[0]++;
            }
        });
        assertTrue("it wanders", steps[0] > 0);

        // Anew: open the gate, step in; it comes up and strikes once adjacent and facing.
        game.onGlThread(() -> enterLevel(1));
        tap(game, TURN_RIGHT);
        tap(game, TURN_RIGHT);
        tap(game, TALK);
        assertTrue(Brama100.Gate);
        tap(game, AHEAD);
        int health = stats.health;
        framesUntil(game, 200, () -> stats.health < health);
        assertArrayEquals(new int[]{0, 1}, new int[]{XWorld, YWorld});
        assertArrayEquals(new int[]{0, 2, 1}, new int[]{skeleton.EnemyXpos, skeleton.EnemyYpos, skeleton.kierEnemy});
        assertTrue(health - stats.health >= 5 && health - stats.health <= 14);
        assertTrue(played(R.raw.skeletonattack1));
        tap(game, ATTACK);
        assertTrue("the blow hurts it too", skeleton.Health < 100);
    }

    @Test
    public void attackButtonHurtsTheLivingEnemyAheadAndTheDeadNoLongerBlock() {
        GameHost game = startGame(); // level 0 on (2,5)
        tap(game, AHEAD);
        game.frames(16);
        tap(game, TURN_LEFT); // spider01 stands ahead on (1,4)
        SPIDER spider = spider01;
        tap(game, AHEAD);
        game.frames(16);
        assertArrayEquals("the living block", new int[]{2, 4}, new int[]{XWorld, YWorld});
        tap(game, ATTACK);
        assertTrue(spider.Health < 50);
        assertTrue(spider.hit);
        game.frames(8);
        assertFalse("the blood mark fades", spider.hit);
        for (int i = 0; i < 10 && spider.Health > 0; i++) tap(game, ATTACK);
        int dead = spider.Health;
        assertTrue(dead <= 0);
        tap(game, ATTACK);
        assertEquals("no blow on the dead", dead, spider.Health);
        tap(game, AHEAD);
        game.frames(16);
        assertArrayEquals("the dead do not block", new int[]{1, 4}, new int[]{XWorld, YWorld});
    }

    // ------------------------------------------------------------------ the rules

    @Test
    public void attackCyclesAndTheirDamage() {
        GameHost game = startGame();
        game.onGlThread(() -> {
            enterLevel(10); // the dragon and the zombie fresh on their tiles
            enterLevel(7);
            ZOMBIE z = zombie701;
            double rest = z.yMonsterMax;
            z.ZombieAttack();
            assertEquals("lunge toward its facing", rest - 3, z.yMonsterMax, 0);
            for (int i = 1; i < 17; i++) z.ZombieAttack();
            assertFalse(z.attackFinished);
            z.ZombieAttack();
            assertTrue("pulled back on step 17", z.attackFinished);
            assertEquals(rest, z.yMonsterMax, 0);
            for (int i = 18; i < 50; i++) z.ZombieAttack();
            assertEquals("a cycle is 50 calls", 0, z.attackRate);

            // Armour takes half its value off, at least 1; a miss costs nothing.
            DRAGON d = dragon1001;
            int misses = 0, loss;
            for (int[] ac : new int[][]{{10, 5}, {15, 7}, {3, 1}, {1, 1}, {0, 1}}) {
                stats.armor = ac[0];
                while ((loss = cycleLoss(z::ZombieAttack)) == 0) assertTrue(++misses < 100);
                assertEquals(z.damageRoll - ac[1], loss);
                assertTrue(z.damageRoll >= 22 && z.damageRoll <= 34);
                while ((loss = cycleLoss(d::DragonAttack)) == 0) assertTrue(++misses < 100);
                assertEquals(d.lastDamage - ac[1], loss);
                assertTrue(d.lastDamage >= 50 && d.lastDamage <= 84);
            }
            assertTrue("some blows miss", misses > 0);

            // The skeleton strikes at once, then every 86th call, for 5 to 14 whatever the armour.
            enterLevel(1);
            SKELETON s = skeleton;
            int before = stats.health = 1000;
            s.SkeletonAttack();
            assertTrue(before - stats.health >= 5 && before - stats.health <= 14);
            before = stats.health;
            for (int i = 1; i < 86; i++) s.SkeletonAttack();
            assertEquals(before, stats.health);
            s.SkeletonAttack();
            assertTrue(stats.health < before);
        });
    }

    @Test
    public void deathGivesItsExpOnceAndReenteringBringsTheDeadBack() {
        GameHost game = startGame();
        game.onGlThread(() -> {
            enterLevel(7);
            stats.exp = 20; // as from earlier kills, so that 85 more pass the first threshold
            zombie701.Health = 0;
        });
        game.frames(60);
        assertFalse(zombie701.alive);
        assertEquals(105, stats.exp);
        assertEquals("updateLvl ran", 1, stats.charLevel);
        assertEquals(5, stats.skillPoints);
        assertFalse(stats.lvlUp);
        assertArrayEquals("the dead do not move", new int[]{2, 6}, new int[]{zombie701.EnemyXpos, zombie701.EnemyYpos});
        game.onGlThread(() -> enterLevel(7));
        assertTrue(zombie701.alive);
        assertEquals(125, zombie701.Health);
        game.frames(60);
        assertEquals("no exp from the living", 105, stats.exp);
    }

    @Test
    public void freezeRunsOutAfter150FramesPer10Magic() {
        GameHost game = startGame(); // magic 15: 225 frames
        game.onGlThread(() -> enterLevel(10)); // the dragon, alone near the player
        DRAGON d = dragon1001;
        assertEquals(225, frozenFrames(game, d));
        assertArrayEquals("it stood still", new int[]{2, 6, 1}, new int[]{d.EnemyXpos, d.EnemyYpos, d.kierEnemy});
        framesUntil(game, 100, () -> d.attackRate > 0 && d.attackRate < 10); // thawed, it lunges
        game.onGlThread(() -> d.freeze = true);
        framesUntil(game, 20, () -> d.attackRate == 18);
        assertTrue("the lunge begun is finished", d.attackFinished);
        game.frames(30);
        assertEquals("then it stands", 18, d.attackRate);
    }

    @Test
    public void closedGatesBlockTheSkeleton() {
        GameHost game = startGame();
        game.onGlThread(() -> enterLevel(1));
        tap(game, AHEAD); // to (0,-1), so (0,0) is free
        game.frames(16);
        SKELETON s = skeleton;
        game.onGlThread(() -> {
            int[][] sides = {{2, 4, 1, 4}, {1, 4, 2, 4}, {-4, 6, -5, 6}, {-5, 6, -4, 6}, {0, 1, 0, 0}};
            Brama[] gates = {Brama114, Brama114, Brama156, Brama156, Brama100};
            for (int i = 0; i < sides.length; i++) {
                s.EnemyXpos = sides[i][0];
                s.EnemyYpos = sides[i][1];
                assertFalse(s.posReturn(sides[i][2], sides[i][3]));
                gates[i].Gate = true;
                assertTrue(s.posReturn(sides[i][2], sides[i][3]));
                gates[i].Gate = false;
            }
            s.kierEnemy = 1; // on (0,1) facing the closed gate
        });
        framesUntil(game, 45, () -> s.kierEnemy != 1);
        assertArrayEquals("it turned away", new int[]{0, 1, 2}, new int[]{s.EnemyXpos, s.EnemyYpos, s.kierEnemy});
        game.onGlThread(() -> {
            s.kierEnemy = 1;
            Brama100.Gate = true;
        });
        framesUntil(game, 45, () -> s.EnemyYpos != 1 || s.kierEnemy != 1);
        assertArrayEquals("through the open gate", new int[]{0, 0}, new int[]{s.EnemyXpos, s.EnemyYpos});
    }

    @Test
    public void chasersStepRoundWhatBlocksThemAndTurnToAPlayerBehind() {
        GameHost game = startGame();
        game.onGlThread(() -> {
            // Level 7: (7,7) has walls west and south; the player stands west in that row.
            enterLevel(7);
            XWorld = 3;
            YWorld = 7;
            ZOMBIE z = zombie701;
            assertEquals("facing the open north it steps", "7,6,1", chase(z, 7, 7, 1));
            assertTurned(7, 7, 3, chase(z, 7, 7, 3));
            // (5,6) has a wall east and zombie702 north; the player is north in that column.
            zombie702.EnemyXpos = 5;
            zombie702.EnemyYpos = 5;
            YWorld = 3;
            XWorld = 5;
            assertTurned(5, 6, 2, chase(z, 5, 6, 2));

            enterLevel(10); // the dragon on level 10's (7,7), walled the same way
            XWorld = 3;
            YWorld = 7;
            assertEquals("facing the open north it steps", "7,6,1", chase(dragon1001, 7, 7, 1));
            assertTurned(7, 7, 3, chase(dragon1001, 7, 7, 3));

            // Level 1's skeleton on (3,2): walls west and south, the player west in that row.
            enterLevel(1);
            XWorld = 0;
            YWorld = 2;
            assertEquals("facing the open north it steps", "3,1,1", chase(skeleton, 3, 2, 1));
            assertTurned(3, 2, 3, chase(skeleton, 3, 2, 3));
            // On (0,0) the closed gate is south and walls either side; the player is south.
            YWorld = 3;
            assertTrue("no step into the wall", chase(skeleton, 0, 0, 2).startsWith("0,0,"));
            // On (3,2) a wall is south and west, (4,2) is open; the player is south.
            XWorld = 3;
            YWorld = 4;
            assertTurned(3, 2, 4, chase(skeleton, 3, 2, 4));
            // Adjacent and facing away, it turns to him.
            XWorld = -1;
            YWorld = 4;
            assertTurned(0, 4, 2, chase(skeleton, 0, 4, 2));
            XWorld = 0;
            assertTurned(0, 5, 3, chase(skeleton, 0, 5, 3));
        });
    }

    @Test
    public void aZombieSideOnIsDrawnWithItsBackOrFront() {
        GameHost game = startGame();
        game.onGlThread(() -> {
            enterLevel(7); // zombie701 on (2,6); the player north-east of it looks east
            XWorld = 3;
            YWorld = 4;
            kierunek = 2;
            ZOMBIE z = zombie701;
            z.hitcounter = 0; // no blood mark drawn over it
            int[][] sides = {{2, mTextureDataHandleMonsterZombieB}, {4, mTextureDataHandleMonsterZombieF}};
            for (int[] side : sides) {
                z.kierEnemy = side[0];
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                z.drawZombie(2, 6, -2.6, z, 7);
                assertEquals("facing " + side[0], side[1], SkeletonRecorder.bound);
            }
        });
    }

    // ------------------------------------------------------------------ helpers

    /** Where the skeleton's sprite stood in the world (x, z) as last drawn: its model matrix less the view's turn and move. */
    static double[] skeletonDrawnAt() {
        double a = Math.toRadians(rotateLeft), x = SkeletonRecorder.model[12], z = SkeletonRecorder.model[14];
        return new double[]{Math.cos(a) * x - Math.sin(a) * z - moveRight, Math.sin(a) * x + Math.cos(a) * z - moveFront};
    }

    /** New Game from the menu, through the intro; strength and magic +5 each on the stats screen. */
    static GameHost startGame() {
        GameHost game = new GameHost();
        game.tap(0.5f, 0.3f);
        game.tap(0.5f, 0.5f);
        for (int i = 0; i < 5; i++) {
            game.tap(0.6f, 0.3f);
            game.tap(0.6f, 0.62f);
        }
        game.tap(0.5f, 0.95f);
        assertEquals("game", game.phase());
        return game;
    }

    /** Freeze (slot 9) chosen in the spell book, through the character screen. */
    static void selectFreeze(GameHost game) {
        game.tap(0.95f, 0.05f);
        game.tap(0.5f, 0.05f);
        game.tap(0.68f, 0.8f);
        game.tap(0.5f, 0.95f);
        game.tap(0.1f, 0.05f);
        game.tap(0.05f, 0.05f);
        assertEquals("game", game.phase());
        assertEquals(9, magic.selectedSpell);
    }

    static void tap(GameHost game, float[] at) {
        game.tap(at[0], at[1]);
    }

    /** Runs frames until the condition holds, failing after max; returns the frames run. */
    static int framesUntil(GameHost game, int max, BooleanSupplier condition) {
        int[] n = {0};
        game.onGlThread(() -> {
            while (!condition.getAsBoolean()) {
                assertTrue("no change in " + max + " frames", n[0]++ < max);
                game.renderer.onDrawFrame(null);
            }
        });
        return n[0];
    }

    /**
     * Frames a freeze lasts, counted from a thaw: entering a level leaves an unfinished count.
     */
    static int frozenFrames(GameHost game, DRAGON d) {
        game.onGlThread(() -> d.freeze = true);
        framesUntil(game, 1000, () -> !d.freeze);
        game.onGlThread(() -> d.freeze = true);
        return framesUntil(game, 1000, () -> !d.freeze);
    }

    /** One chasing decision of a zombie, dragon or skeleton set on (x, y) facing kier: "x,y,facing" after it. */
    static String chase(Object enemy, int x, int y, int kier) {
        int dx = Math.abs(x - XWorld), dy = Math.abs(y - YWorld);
        if (enemy instanceof ZOMBIE) {
            ZOMBIE z = (ZOMBIE) enemy;
            z.EnemyXpos = x; z.EnemyYpos = y; z.kierEnemy = kier; z.Xdist = dx; z.Ydist = dy;
            z.AgrrMode(0, level);
            return z.EnemyXpos + "," + z.EnemyYpos + "," + z.kierEnemy;
        } else if (enemy instanceof DRAGON) {
            DRAGON d = (DRAGON) enemy;
            d.EnemyXpos = x; d.EnemyYpos = y; d.kierEnemy = kier; d.Xdist = dx; d.Ydist = dy;
            d.AgrrMode(0, level);
            return d.EnemyXpos + "," + d.EnemyYpos + "," + d.kierEnemy;
        }
        SKELETON s = (SKELETON) enemy;
        s.EnemyXpos = x; s.EnemyYpos = y; s.kierEnemy = kier; s.Xdist = dx; s.Ydist = dy;
        s.AgrrMode(0);
        return s.EnemyXpos + "," + s.EnemyYpos + "," + s.kierEnemy;
    }

    /** It stayed on (x, y) and turned from kier. */
    static void assertTurned(int x, int y, int kier, String after) {
        assertTrue(after, after.startsWith(x + "," + y + ",") && !after.equals(x + "," + y + "," + kier));
    }

    static int[][] cells(ZOMBIE... zombies) {
        int[][] cells = new int[zombies.length][];
        for (int i = 0; i < zombies.length; i++) cells[i] = new int[]{zombies[i].EnemyXpos, zombies[i].EnemyYpos};
        return cells;
    }

    /** Health lost in one attack cycle of 50 calls. */
    static int cycleLoss(Runnable attack) {
        stats.health = 1000;
        for (int i = 0; i < 50; i++) attack.run();
        return 1000 - stats.health;
    }

    static boolean played(int sound) {
        return GameHost.played(sound) > 0;
    }
}
