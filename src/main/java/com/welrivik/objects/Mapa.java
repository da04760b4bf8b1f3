package com.welrivik.objects;

import android.opengl.GLES20;
import android.opengl.Matrix;

import static com.welrivik.GameTestRenderer.*;

/**
 * The map screen: the floor tiles of the current level and the player's marker, scrolled by the
 * offsets xof and yof while a scroll flag is held.
 */
public class Mapa {

    public float xof = 0, yof = 0;
    /**
     * Map units per tile.
     */
    public float u = 0.5f;
    public Boolean mapUp = false, mapDown = false, mapLeft = false, mapRight = false;
    static final float SCROLL = 0.05f;

    public void drawMap() {
        if (mapUp) yof -= SCROLL;
        if (mapDown) yof += SCROLL;
        if (mapLeft) xof += SCROLL;
        if (mapRight) xof -= SCROLL;
        String[] rows = Levels.MAPS[level];
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length(); c++) {
                int x = c + Levels.ORIGIN_X[level], y = r + Levels.ORIGIN_Y[level];
                if (Levels.isFloor(level, x, y)) drawTile(mTextureDataHandleMapFloor, x, y);
            }
        }
        drawTile(mTextureDataHandleMapPlayer, XWorld, YWorld);
    }

    private void drawTile(int texture, int x, int y) {
        Matrix.setIdentityM(mModelMatrix, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(mTextureUniformHandle, 0);
        Matrix.translateM(mModelMatrix, 0, x * u - xof, -y * u - yof, -10f);
        Matrix.scaleM(mModelMatrix, 0, u / 2, u / 2, 1f);
        drawGUI();
    }
}
