package com.welrivik;

import static com.welrivik.GameTestRenderer.*;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Does the GL host's part under Robolectric, which has no EGL: it starts the activity, calls the
 * renderer's surface and frame callbacks on the GL thread, and touches the view at screen
 * fractions.
 */
public class GameHost {

    public final GameTestActivity activity;
    public final myGLSurfaceView view;
    public final GameTestRenderer renderer;
    private float lastX, lastY;

    /**
     * A launch as in a fresh process: Robolectric keeps the game's statics from test to test.
     */
    public GameHost() {
        startMenu = true;
        phaseIntro = phaseStats = phaseGame = phaseMap = phaseCharacter = phaseMagic = phaseCredits = false;
        phaseLetter = phaseOutro = StartTest = tabletMode = false;
        activity = Robolectric.buildActivity(GameTestActivity.class).setup().get();
        view = activity.mGLSurfaceView;
        renderer = activity.mRenderer;
        onGlThread(() -> {
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, myGLSurfaceView.xSize, myGLSurfaceView.ySize);
        });
    }

    /**
     * Runs the action on the GL thread after what is queued there, waits for it, and passes its
     * failure on.
     */
    public void onGlThread(Runnable action) {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        view.queueEvent(() -> {
            try {
                action.run();
            } catch (Throwable e) {
                failure[0] = e;
            } finally {
                done.countDown();
            }
        });
        try {
            if (!done.await(20, TimeUnit.SECONDS)) throw new AssertionError("GL thread stalled");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] instanceof Error) throw (Error) failure[0];
        if (failure[0] != null) throw (RuntimeException) failure[0];
    }

    public void frames(int n) {
        onGlThread(() -> {
            for (int i = 0; i < n; i++) renderer.onDrawFrame(null);
        });
    }

    private void touch(int action, float fx, float fy) {
        lastX = fx * myGLSurfaceView.xSize;
        lastY = fy * myGLSurfaceView.ySize;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, lastX, lastY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // The GL thread runs what the touch's runnables queue in their turn before it draws again.
        onGlThread(() -> { });
        frames(1);
    }

    public void hold(float fx, float fy) {
        touch(MotionEvent.ACTION_DOWN, fx, fy);
    }

    public void move(float fx, float fy) {
        touch(MotionEvent.ACTION_MOVE, fx, fy);
    }

    public void release() {
        touch(MotionEvent.ACTION_UP, lastX / myGLSurfaceView.xSize, lastY / myGLSurfaceView.ySize);
    }

    public void tap(float fx, float fy) {
        hold(fx, fy);
        release();
    }

    /**
     * How many times the sound has played in this test.
     */
    public static int played(int sound) {
        return shadowOf(Audio.pool).getResourcePlaybacks(sound).size();
    }

    public String phase() {
        return startMenu ? "menu" : phaseIntro ? "intro" : phaseStats ? "stats" : phaseGame ? "game"
                : phaseMap ? "map" : phaseCharacter ? "character" : phaseMagic ? "magic"
                : phaseCredits ? "credits" : phaseLetter ? "letter" : phaseOutro ? "outro" : "none";
    }

    public String status() {
        StringBuilder open = new StringBuilder();
        String[] names = {"text", "comment", "gameover", "lookDown", "tablet", "saved", "continue"};
        boolean[] flags = {textOn, commentOn, gameoverCheck, lookDown, tabletMode, gameSaved, StartTest};
        for (int i = 0; i < names.length; i++) if (flags[i]) open.append(' ').append(names[i]);
        return String.format("phase=%s level=%d pos=%d,%d facing=%d health=%d/%d mana=%d/%d exp=%d points=%d"
                        + " spell=%d open=[%s]", phase(), level, XWorld, YWorld, kierunek, stats.health,
                stats.healthMax, magic.mana, magic.manaMax, stats.exp, stats.skillPoints, magic.selectedSpell,
                open.toString().trim());
    }
}
