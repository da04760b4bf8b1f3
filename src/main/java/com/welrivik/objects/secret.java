package com.welrivik.objects;

import android.opengl.Matrix;

import static android.opengl.GLES20.*;
import static com.welrivik.GameTestRenderer.*;
import static com.welrivik.objects.cube.*;

/**
 * Each instance owns one z offset, so one object should drive one moving wall; sharing it between
 * walls would move them together.
 */
public class secret {

    public Boolean secret = false; //the status of the btn
    public Boolean secret1 = false; //the status of the btn
    public Boolean secret2 = false; //the status of the btn
    public float z = 0.0f;

    /**
     * The wall only rises here and stays raised once button turns false. A null button throws a
     * NullPointerException when it is unboxed.
     */
    public void drawSecretWall(int posX, int posY, int rot, Boolean button) {

        // z rises by 0.1 per call, so it takes about 60 calls (frames) to reach the cap of 6.
        // Because the check comes before the add, z can end slightly above 6.
        if(button && z < 6) {
            z+=0.1;
        }

        // posX, posY = position x,y of the wall
        // rot = rotation of the wall
        // button = what is the status of the related button

        // DRAW MOVABLE WALL
        // Set identity
        Matrix.setIdentityM(mModelMatrix, 0);
        // Getting texture
        glBindTexture(GL_TEXTURE_2D, mTextureDataHandle);

        // The camera rotations and offsets are applied before the wall's own placement, so the
        // wall moves with the view like the rest of the level.
        Matrix.rotateM(mModelMatrix, 0, (float) rotateDown, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(mModelMatrix, 0, rotateLeft, 0.0f, 1.0f, 0.0f);
        Matrix.translateM(mModelMatrix, 0, (float) moveRight, (float) moveUp, (float) moveFront);

        //matrix for moving the wall
        Matrix.translateM(mModelMatrix, 0, posX * 8, z, posY * 8);
        //matrix for rotating the wall
        Matrix.rotateM(mModelMatrix, 0, rot, 0.0f, 1.0f, 0.0f);
        // The rotation by rot comes after the grid translation, so the wall turns about its own
        // position. For example, posX 3 with posY 2 places it at x 24, z 16.
        drawPlane(12);




        // DRAW BUTTON
        // to create transparent texture effect.
        glEnable(GL_BLEND);
        // Only the button panel needs alpha blending. It is switched off again below so that later
        // draws stay opaque.
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

        // Set identity
        Matrix.setIdentityM(mModelMatrix, 0);
        // Getting texture
        if(!button) glBindTexture(GL_TEXTURE_2D, mTextureDataHandleBtnWallOff);
        else glBindTexture(GL_TEXTURE_2D, mTextureDataHandleBtnWallOn);

        Matrix.rotateM(mModelMatrix, 0, (float) rotateDown, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(mModelMatrix, 0, rotateLeft, 0.0f, 1.0f, 0.0f);
        Matrix.translateM(mModelMatrix, 0, (float) moveRight, (float) moveUp, (float) moveFront);

        //matrix for moving the panel
        Matrix.translateM(mModelMatrix, 0, (float) (posX * 8 + 0.52), (float) (z + 0.302), posY * 8.0f + 4.01f);
        //matrix for rotating the panel
        Matrix.rotateM(mModelMatrix, 0, rot , 0.0f, 1.0f, 0.0f);
        Matrix.scaleM(mModelMatrix, 0, 1.585f, 1.64f, 1.0f);
        drawSecretButton();

        // Blending is not left enabled for the next object drawn.
        glDisable(GL_BLEND);
    }

    /**
     * All three buttons must be on to raise the wall. If any one is off, it sinks again by 0.1 per
     * call while z is above 0. Null buttons throw when unboxed.
     */
    public void drawSecretWall2(int posX, int posY, int rot, Boolean button, Boolean button1, Boolean button2) {
        //all 3 buttons must be true
        if(button && button1 && button2 && z < 6) {
            z+=0.1;
        }


        //if not all buttons are on
        if((!button || !button1 || !button2) && z > 0) {
            z-=0.1;
        }


        // posX, posY = position x,y of the wall
        // rot = rotation of the wall
        // button = what is the status of the related button

        // DRAW MOVABLE WALL
        // Set identity
        Matrix.setIdentityM(mModelMatrix, 0);

        // Getting texture
        glBindTexture(GL_TEXTURE_2D, mTextureDataHandle);

        Matrix.rotateM(mModelMatrix, 0, (float) rotateDown, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(mModelMatrix, 0, rotateLeft, 0.0f, 1.0f, 0.0f);
        Matrix.translateM(mModelMatrix, 0, (float) moveRight, (float) moveUp, (float) moveFront);
        //matrix for moving the wall
        Matrix.translateM(mModelMatrix, 0, posX * 8, z, posY * 8);
        //matrix for rotating the wall
        Matrix.rotateM(mModelMatrix, 0, rot, 0.0f, 1.0f, 0.0f);
        drawPlane(12);
    }


    /**
     * This works the same way as drawSecretWall2 but uses the second stone wall texture.
     */
    public void drawSecretWall3(int posX, int posY, int rot, Boolean button, Boolean button1, Boolean button2) {
        //all 3 buttons must be true
        if(button && button1 && button2 && z < 6) {
            z+=0.1;
        }


        //if not all buttons are on
        if((!button || !button1 || !button2) && z > 0) {
            z-=0.1;
        }


        // posX, posY = position x,y of the wall
        // rot = rotation of the wall
        // button = what is the status of the related button

        // DRAW MOVABLE WALL
        // Set identity
        Matrix.setIdentityM(mModelMatrix, 0);

        // Getting texture
        glBindTexture(GL_TEXTURE_2D, mTextureDataHandleStoneWall2);

        Matrix.rotateM(mModelMatrix, 0, (float) rotateDown, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(mModelMatrix, 0, rotateLeft, 0.0f, 1.0f, 0.0f);
        Matrix.translateM(mModelMatrix, 0, (float) moveRight, (float) moveUp, (float) moveFront);
        //matrix for moving the wall
        Matrix.translateM(mModelMatrix, 0, posX * 8, z, posY * 8);
        //matrix for rotating the wall
        Matrix.rotateM(mModelMatrix, 0, rot, 0.0f, 1.0f, 0.0f);

        drawPlane(12);

    }

    /**
     * This relies on mModelMatrix already being set by the caller. mMVPMatrix first holds
     * model*view for the MV uniform and is then overwritten with the full MVP, so the two uploads
     * must keep this order.
     */
    public static void drawSecretButton()
    {
        // Pass in the position information
        mSecretBtnPositions.position(0);
        glVertexAttribPointer(mPositionHandle, mPositionDataSize, GL_FLOAT, false, 0,
                mSecretBtnPositions);

        glEnableVertexAttribArray(mPositionHandle);

        // Pass in the color information
        mSecretBtnColors.position(0);
        glVertexAttribPointer(mColorHandle, mColorDataSize, GL_FLOAT, false, 0,
                mSecretBtnColors);

        glEnableVertexAttribArray(mColorHandle);

        // Pass in the normal information
        mSecretBtnNormals.position(0);
        glVertexAttribPointer(mNormalHandle, mNormalDataSize, GL_FLOAT, false,
                0, mSecretBtnNormals);

        glEnableVertexAttribArray(mNormalHandle);

        // Pass in the texture coordinate information
        mSecretBtnTextureCoordinates.position(0);
        glVertexAttribPointer(mTextureCoordinateHandle, mTextureCoordinateDataSize, GL_FLOAT, false,
                0, mSecretBtnTextureCoordinates);

        glEnableVertexAttribArray(mTextureCoordinateHandle);

        // This multiplies the view matrix by the model matrix, and stores the result in the MVP matrix
        // (which currently contains model * view).
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);

        // Pass in the modelview matrix.
        glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

        // This multiplies the modelview matrix by the projection matrix, and stores the result in the MVP matrix
        // (which now contains model * view * projection).
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);

        // Pass in the combined matrix.
        glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        // Pass in the light position in eye space.
        glUniform3f(mLightPosHandle, mLightPosInEyeSpace[0], mLightPosInEyeSpace[1], mLightPosInEyeSpace[2]);

        // Draw the button.
        glDrawArrays(GL_TRIANGLES, 0, 6);
    }

    /**
     * As with drawSecretButton, the caller must set mModelMatrix first, and the MV upload must
     * come before the projection multiply.
     */
    public static void drawSecretButton2()
    {
        // Pass in the position information
        mSecretBtn2Positions.position(0);
        glVertexAttribPointer(mPositionHandle, mPositionDataSize, GL_FLOAT, false, 0,
                mSecretBtn2Positions);

        glEnableVertexAttribArray(mPositionHandle);

        // Pass in the color information
        mSecretBtn2Colors.position(0);
        glVertexAttribPointer(mColorHandle, mColorDataSize, GL_FLOAT, false, 0,
                mSecretBtn2Colors);

        glEnableVertexAttribArray(mColorHandle);

        // Pass in the normal information
        mSecretBtn2Normals.position(0);
        glVertexAttribPointer(mNormalHandle, mNormalDataSize, GL_FLOAT, false,
                0, mSecretBtn2Normals);

        glEnableVertexAttribArray(mNormalHandle);

        // Pass in the texture coordinate information
        mSecretBtn2TextureCoordinates.position(0);
        glVertexAttribPointer(mTextureCoordinateHandle, mTextureCoordinateDataSize, GL_FLOAT, false,
                0, mSecretBtn2TextureCoordinates);

        glEnableVertexAttribArray(mTextureCoordinateHandle);

        // This multiplies the view matrix by the model matrix, and stores the result in the MVP matrix
        // (which currently contains model * view).
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);

        // Pass in the modelview matrix.
        glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

        // This multiplies the modelview matrix by the projection matrix, and stores the result in the MVP matrix
        // (which now contains model * view * projection).
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);

        // Pass in the combined matrix.
        glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        // Pass in the light position in eye space.
        glUniform3f(mLightPosHandle, mLightPosInEyeSpace[0], mLightPosInEyeSpace[1], mLightPosInEyeSpace[2]);

        // Draw the button.
        glDrawArrays(GL_TRIANGLES, 0, 6);
    }
}
