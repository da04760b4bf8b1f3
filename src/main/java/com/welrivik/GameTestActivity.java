package com.welrivik;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Starts the game: a full-screen GL ES 2 view with the game's renderer.
 */
public class GameTestActivity extends Activity {

    public myGLSurfaceView mGLSurfaceView;
    public GameTestRenderer mRenderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mGLSurfaceView = new myGLSurfaceView(this);
        mGLSurfaceView.setEGLContextClientVersion(2);
        mRenderer = new GameTestRenderer(this);
        mGLSurfaceView.setRenderer(mRenderer);
        setContentView(mGLSurfaceView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLSurfaceView.onResume();
    }

    /**
     * The music stops while the game is away; the new surface's onSurfaceCreated starts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mGLSurfaceView.onPause();
        GameTestRenderer.Audio.stopMusic();
    }
}
