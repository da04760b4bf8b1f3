package com.welrivik.objects;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import static android.opengl.GLES20.*;
import static com.welrivik.GameTestRenderer.*;

/**
 * The wall geometry of one tile (8 units wide, centred on the tile) and the quads of the secret
 * wall buttons. The first 12 vertices are the wall's front face at z +4 and its back face at z -4.
 */
public class cube {

    private static final float[] WALL_POSITIONS = {
            // front face, z +4
            -4f, 4f, 4f, -4f, -4f, 4f, 4f, 4f, 4f,
            -4f, -4f, 4f, 4f, -4f, 4f, 4f, 4f, 4f,
            // back face, z -4
            4f, 4f, -4f, 4f, -4f, -4f, -4f, 4f, -4f,
            4f, -4f, -4f, -4f, -4f, -4f, -4f, 4f, -4f,
    };
    private static final float[] WALL_NORMALS = {
            0f, 0f, 1f, 0f, 0f, 1f, 0f, 0f, 1f, 0f, 0f, 1f, 0f, 0f, 1f, 0f, 0f, 1f,
            0f, 0f, -1f, 0f, 0f, -1f, 0f, 0f, -1f, 0f, 0f, -1f, 0f, 0f, -1f, 0f, 0f, -1f,
    };
    /**
     * Texture v grows downwards, as the bitmap's rows do.
     */
    private static final float[] QUAD_TEXTURE = {0f, 0f, 0f, 1f, 1f, 0f, 0f, 1f, 1f, 1f, 1f, 0f};

    private static final FloatBuffer mWallPositions = buffer(WALL_POSITIONS);
    private static final FloatBuffer mWallColors = buffer(white(12));
    private static final FloatBuffer mWallNormals = buffer(WALL_NORMALS);
    private static final FloatBuffer mWallTextureCoordinates = buffer(concat(QUAD_TEXTURE, QUAD_TEXTURE));

    public static final FloatBuffer mSecretBtnPositions = buffer(quad(1f));
    public static final FloatBuffer mSecretBtnColors = buffer(white(6));
    public static final FloatBuffer mSecretBtnNormals = buffer(quadNormals());
    public static final FloatBuffer mSecretBtnTextureCoordinates = buffer(QUAD_TEXTURE);
    public static final FloatBuffer mSecretBtn2Positions = buffer(quad(0.5f));
    public static final FloatBuffer mSecretBtn2Colors = buffer(white(6));
    public static final FloatBuffer mSecretBtn2Normals = buffer(quadNormals());
    public static final FloatBuffer mSecretBtn2TextureCoordinates = buffer(QUAD_TEXTURE);

    /**
     * Draws the first n vertices of the wall with the current mModelMatrix.
     */
    public static void drawPlane(int n) {
        drawMesh(mWallPositions, mWallColors, mWallNormals, mWallTextureCoordinates, mViewMatrix, n);
    }

    /**
     * Draws n vertices of a mesh with the given view matrix: MV first, then MVP, as
     * secret.drawSecretButton does.
     */
    public static void drawMesh(FloatBuffer positions, FloatBuffer colors, FloatBuffer normals,
                                FloatBuffer textureCoordinates, float[] view, int n) {
        positions.position(0);
        glVertexAttribPointer(mPositionHandle, mPositionDataSize, GL_FLOAT, false, 0, positions);
        glEnableVertexAttribArray(mPositionHandle);
        colors.position(0);
        glVertexAttribPointer(mColorHandle, mColorDataSize, GL_FLOAT, false, 0, colors);
        glEnableVertexAttribArray(mColorHandle);
        normals.position(0);
        glVertexAttribPointer(mNormalHandle, mNormalDataSize, GL_FLOAT, false, 0, normals);
        glEnableVertexAttribArray(mNormalHandle);
        textureCoordinates.position(0);
        glVertexAttribPointer(mTextureCoordinateHandle, mTextureCoordinateDataSize, GL_FLOAT, false,
                0, textureCoordinates);
        glEnableVertexAttribArray(mTextureCoordinateHandle);
        Matrix.multiplyMM(mMVPMatrix, 0, view, 0, mModelMatrix, 0);
        glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        glUniform3f(mLightPosHandle, mLightPosInEyeSpace[0], mLightPosInEyeSpace[1], mLightPosInEyeSpace[2]);
        glDrawArrays(GL_TRIANGLES, 0, n);
    }

    /**
     * Two triangles of a square from -s to s in x and y, at z 0, facing +z.
     */
    public static float[] quad(float s) {
        return new float[]{-s, s, 0f, -s, -s, 0f, s, s, 0f, -s, -s, 0f, s, -s, 0f, s, s, 0f};
    }

    public static float[] quadNormals() {
        return new float[]{0f, 0f, 1f, 0f, 0f, 1f, 0f, 0f, 1f, 0f, 0f, 1f, 0f, 0f, 1f, 0f, 0f, 1f};
    }

    public static float[] quadTexture() {
        return QUAD_TEXTURE;
    }

    public static float[] white(int vertices) {
        float[] c = new float[vertices * 4];
        java.util.Arrays.fill(c, 1f);
        return c;
    }

    private static float[] concat(float[] a, float[] b) {
        float[] c = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    public static FloatBuffer buffer(float[] data) {
        FloatBuffer b = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(data).position(0);
        return b;
    }
}
