/*
 * Drives the menu with GameHost taps, given as screen fractions, and frame runs, then checks the
 * phase name, how often each track was played, and static renderer fields such as scroll offsets
 * and flags. Each test builds its own GameHost.
 */
package com.welrivik;

import static com.welrivik.GameTestRenderer.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start and the menu screens, through the real activity, view and renderer.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startsOnTheMenuWithItsMusic() {
        GameHost game = new GameHost();
        game.frames(2);
        assertEquals("menu", game.phase());
        // One play of the menu track after two frames.
        assertEquals(1, GameHost.played(R.raw.music_menu));
        // A nonzero handle means the menu texture was loaded.
        assertNotEquals(0, mTextureDataHandleMenu);
    }

    @Test
    public void newGameLeadsThroughTheIntroToTheStats() {
        GameHost game = new GameHost();
        game.tap(0.5f, 0.3f);
        assertEquals("intro", game.phase());
        assertEquals(1, GameHost.played(R.raw.music_game));
        // The offset is saved before the frames run so a larger value afterwards proves the intro
        // moved.
        float start = introY;
        game.frames(10);
        assertTrue("the intro scrolls", introY > start);
        game.tap(0.5f, 0.5f);
        assertEquals("stats", game.phase());
        assertTrue("Continue is enabled", StartTest);
    }

    @Test
    public void creditsOpenAndATapReturns() {
        GameHost game = new GameHost();
        // Without a save the Credits row is 0.55 to 0.7; with one it is 0.7 to 0.85.
        game.tap(0.5f, gameSaved ? 0.78f : 0.62f);
        assertEquals("credits", game.phase());
        float start = creditsY;
        game.frames(10);
        assertTrue("the credits scroll", creditsY > start);
        game.tap(0.5f, 0.5f);
        assertEquals("menu", game.phase());
    }

    @Test
    public void setControlsSwitchesTabletModeBackAndForth() {
        GameHost game = new GameHost();
        // Like Credits, this row moves down 0.15 when a save exists.
        float row = gameSaved ? 0.62f : 0.47f;
        game.tap(0.5f, row);
        assertTrue(tabletMode);
        assertEquals("menu", game.phase());
        // A second tap on the same row turns the mode back off.
        game.tap(0.5f, row);
        assertFalse(tabletMode);
    }
}
