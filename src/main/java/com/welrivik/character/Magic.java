/*
 * Draws the spell book screen with OpenGL ES 2.0 and tracks which slot the dock marker sits on.
 * drawMagic draws, in order, a background quad, the icons of unlocked spells in a five-by-two grid
 * plus the selected spell as a larger shortcut icon, the marker, and a description panel for
 * selectedSpell. Every quad goes through state held statically in GameTestRenderer: the shared
 * model matrix is reset, a texture is bound, the sampler uniform is pointed at unit 0, the matrix
 * is translated and scaled, and a GameTestRenderer draw routine is called. dockMarkerMagic turns
 * the touch position from myGLSurfaceView into a slot number in dockMarkMagic and redraws the
 * marker. The marker positions in drawDockMarkMagic repeat the icon positions in drawSpells, so
 * moving one grid means moving the other.
 */
package com.welrivik.character;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.welrivik.GameTestRenderer;
import com.welrivik.myGLSurfaceView;

/** class holds the player's magic values and draws the spell book,
*   the dock marker and the descriptions of the selected spell
**/

public class Magic {

    /**
     * Starts at 10. The damage figures in drawSpellDescriptions are scaled by
     * GameTestRenderer.stats.magic, not by this field, so changing it does not change them.
     */
    public int magic = 10;
    /**
     * Spell number from 1 to 10 that is shown in the shortcut and described. 0 means none:
     * drawSpells then skips the shortcut icon, and drawSpellDescriptions matches no case and draws
     * nothing.
     */
    public int selectedSpell = 0;
    /**
     * Mana starts full, with mana equal to manaMax at 550.
     */
    public int manaMax = 550;
    public int mana = 550;
    public int manaBonus;
    /**
     * Values 1 to 10 are grid slots and 11 is the shortcut place. drawDockMarkMagic draws 0 at the
     * same place as 1 and any other value at the origin.
     */
    public int dockMarkMagic = 1;  //docking mark on this position
    public Boolean dock1Move = false;  //check if dock mark_1 can be moved
    public Boolean invDockMagic[] = {false,false,false,false,false,false,false,false,false,false,false};
    //variables that are used to get position of dock marker
    double sX;
    /**
     * Both are written only by dockMarkerMagic, as the touch position divided by the view's width
     * and height. They stay as fields, so the last values survive between calls.
     */
    double sY;
    
    
    /**
     * Order matters here. The background is drawn first at z -20.35, behind the z -10 layer used
     * for the icons and the marker. The description quads come last at z -9.8 and -9.9, after the
     * marker is already in place.
     */
    public void drawMagic() {  
        // Draw background
        Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
        // Binding the texture and setting the sampler uniform to 0 must happen before the draw
        // call, because the draw uses whatever texture is currently bound to unit 0.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicBkg);
        GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
        // The horizontal offset is 0, so multiplying it by xySize changes nothing. The width,
        // unlike the height, is multiplied by xySize so that the background stretches horizontally
        // with the grid offsets.
        Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0f, 0.0f, -20.35f); 
        Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.xySize*11.5f, 15.0f, 1.0f);
        GameTestRenderer.drawGateMark();
        
        // The icons come before the marker and the description, so the marker and panel are drawn
        // after the icons they relate to.
        drawSpells();
        drawDockMarkMagic(); 
        drawSpellDescriptions();
    } 
    
    // Draw magic dock
    public void drawDockMarkMagic() {
        // The shared model matrix is reset first; otherwise this quad would inherit the transform
        // left by whichever quad was drawn before it.
        Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleInventoryMark);
        GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
        
        // These hold the marker centre before scaling. valx is multiplied by xySize and valy is
        // used as is.
        float valx;
        float valy;
               
        // Slots 1 to 5 form the top row at y -2.6 and slots 6 to 10 the bottom row at y -5.5.
        // Columns sit at x -4.56, -2.28, 0, 2.28 and 4.56, 2.28 apart, exactly where drawSpells
        // puts spell n's icon. For example, slot 7 gives (-2.28, -5.5), the Light icon's place.
        // Slot 0 shares slot 1's place.
        if(dockMarkMagic == 1 || dockMarkMagic == 0) { 
            valx = -4.56f;
            valy = -2.6f;
        } else if(dockMarkMagic == 2) {
            valx = -2.28f;
            valy = -2.6f;
        } else if(dockMarkMagic == 3) {
            valx = 0f;
            valy = -2.6f;
        } else if(dockMarkMagic == 4) {
            valx = 2.28f;
            valy = -2.6f;
        } else if(dockMarkMagic == 5) {
            valx = 4.56f;
            valy = -2.6f;
        } else if(dockMarkMagic == 6) {
            valx = -4.56f;
            valy = -5.5f;
        }  else if(dockMarkMagic == 7) {
            valx = -2.28f;
            valy = -5.5f;
        } else if(dockMarkMagic == 8) {
            valx = 0f;
            valy = -5.5f;
        } else if(dockMarkMagic == 9) {
            valx = 2.28f;
            valy = -5.5f;
        } else if(dockMarkMagic == 10) {
            valx = 4.56f;
            valy = -5.5f;
        } else if(dockMarkMagic == 11) { //shortcut
            // Places the marker just below the enlarged shortcut icon, which drawSpells centres at
            // x 0.05 and y 4.1.
            valx = 0f;
            valy = 3.5f;
        } else {
            // Any value outside 0 to 11 puts the marker at the origin rather than failing.
            valx = 0;
            valy = 0;
        }
        
        // Only the horizontal offset is multiplied by xySize, the same way the icon columns are,
        // so the marker follows the icons horizontally. The z of -10 matches the icon layer.
        Matrix.translateM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.xySize*valx, valy, -10.0f); 
        // The 1 by 0.9 scale is the same one drawSpells gives each icon, so the marker covers the
        // same area as the icon in its slot.
        Matrix.scaleM(GameTestRenderer.mModelMatrix, 0,1f, 0.9f, 1.0f);
        GameTestRenderer.drawGUI();
    }
    
    /**
     * Draws the panel only when the unlock flag spellN in GameTestRenderer is set for the selected
     * spell. Spells 1 to 4 and 10 also get a minimum and a maximum figure scaled by the magic
     * stat. Spell 8 gets a fixed 0 and a scaled amount. Spells 5, 6, 7 and 9 get the panel image
     * alone.
     */
    public void drawSpellDescriptions() {
        int calcDmgMin;
        int calcDmgSpread;
        int tmpStats;
        
        // There is no default branch, so 0 and values above 10 fall through without drawing
        // anything.
        switch (selectedSpell) {
         case 1: 
           // A locked spell draws no panel even when it is selected.
           if(GameTestRenderer.spell1) {
             //description background image
            GLES20.glEnable(GLES20.GL_BLEND);
            // Blending is switched on only for this block and switched off again before the break.
            // Because GL state is global, leaving it on would change every later draw in the
            // frame.
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //inverse blending, used for transparent background  
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicLightningSpellD2);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            // The panel is centred at x 0, its width unaffected by xySize, at z -9.8. Its 3 by 1.5
            // scale makes it wider than a grid icon.
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0f, 0.0f, -9.8f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 3f, 1.5f, 1.0f);
            GameTestRenderer.drawGUI();                             
           
            //damage min
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            // The stat is read fresh on each draw, so the figures follow changes to the player's
            // stats immediately.
            tmpStats = GameTestRenderer.stats.magic;
            // Integer math, with 10 as the neutral stat. Example: damageMin 6 with magic 15 gives
            // 6*15 = 90, and 90/10 = 9. With magic 10 the base value comes through unchanged.
            // Fractions are truncated: 7*15 = 105 gives 10.
            calcDmgMin = ((GameTestRenderer.lightning.damageMin*tmpStats)/10);
            // The first argument selects the digit slot and the second passes the full value. Slot
            // 0 is drawn whatever the value, so even 0 produces one digit.
            GameTestRenderer.inventory.bindNumberTexture(0, calcDmgMin);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            // Slot 0 sits rightmost at x 1.3 times xySize. Slots 1 and 2 step 0.4 further left
            // each, to 0.9 and 0.5, so the digits line up in one row at a 0.3 scale.
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*1.3f, 0.1f, -9.9f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
            GameTestRenderer.drawGUI();
            
            // The second digit slot is drawn only when the value is 10 or more, and the third only
            // from 100. There is no fourth slot.
            if (calcDmgMin >= 10) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(1, calcDmgMin);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0.9f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
            if (calcDmgMin >= 100) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(2, calcDmgMin);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0.5f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
           
           
            //damage spread
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            tmpStats = GameTestRenderer.stats.magic;
            // The maximum is damageMin plus spread, scaled by the stat with the same /10. Example:
            // min 6, spread 4 and magic 15 give (6+4)*15 = 150, and 150/10 = 15. That value draws
            // slots 0 and 1. Adding before dividing means truncation happens once.
            calcDmgSpread = (((GameTestRenderer.lightning.damageMin + GameTestRenderer.lightning.spread)*tmpStats)/10);
            GameTestRenderer.inventory.bindNumberTexture(0, calcDmgSpread);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            // The maximum uses its own column at x 4, 3.6 and 3.2 times xySize, again 0.4 apart,
            // to the right of the minimum's 1.3, 0.9 and 0.5.
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*4f, 0.1f, -9.9f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
            GameTestRenderer.drawGUI();
            
            if (calcDmgSpread >= 10) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(1, calcDmgSpread);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*3.6f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
            if (calcDmgSpread >= 100) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(2, calcDmgSpread);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*3.2f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }           
                     
            // Restores the disabled blend state before leaving the case.
            GLES20.glDisable(GLES20.GL_BLEND);
           }
            break;
         case 2: 
            // Same layout as the lightning panel, with the fireball texture and the fireball's
            // damage values.
            if(GameTestRenderer.spell2) {
            //description background image
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //inverse blending, used for transparent background 
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicFireballD2);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0f, 0.0f, -9.8f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 3f, 1.5f, 1.0f);
            GameTestRenderer.drawGUI();                             

            //damge min
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            tmpStats = GameTestRenderer.stats.magic;
            // Same formula as the lightning case. For example, damageMin 10 with magic 25 gives
            // 250/10 = 25.
            calcDmgMin = ((GameTestRenderer.fireball.damageMin*tmpStats)/10);
            GameTestRenderer.inventory.bindNumberTexture(0, calcDmgMin);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*1.3f, 0.1f, -9.9f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
            GameTestRenderer.drawGUI();
            
            if (calcDmgMin >= 10) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(1, calcDmgMin);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0.9f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
            if (calcDmgMin >= 100) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(2, calcDmgMin);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0.5f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
           
           
           //damage spread
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            tmpStats = GameTestRenderer.stats.magic;
            // Maximum computed as for lightning, from the fireball's damageMin plus spread.
            calcDmgSpread = (((GameTestRenderer.fireball.damageMin + GameTestRenderer.fireball.spread)*tmpStats)/10);
            GameTestRenderer.inventory.bindNumberTexture(0, calcDmgSpread);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*4f, 0.1f, -9.9f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
            GameTestRenderer.drawGUI();
            
            if (calcDmgSpread >= 10) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(1, calcDmgSpread);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*3.6f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
            if (calcDmgSpread >= 100) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(2, calcDmgSpread);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*3.2f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }          
            
            GLES20.glDisable(GLES20.GL_BLEND);
            }
            break;
         case 3: 
            // Same layout again. The panel uses the firebolt texture, while the figures come from
            // GameTestRenderer.fireblast.
            if(GameTestRenderer.spell3) {
            //description background image
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //inverse blending, used for transparent background 
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicFireboltD2);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0f, 0.0f, -9.8f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 3f, 1.5f, 1.0f);
            GameTestRenderer.drawGUI();                             

            //damge min
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            tmpStats = GameTestRenderer.stats.magic;
            // Minimum from the fireblast damageMin, scaled by magic and divided by 10.
            calcDmgMin = ((GameTestRenderer.fireblast.damageMin*tmpStats)/10);
            GameTestRenderer.inventory.bindNumberTexture(0, calcDmgMin);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*1.3f, 0.1f, -9.9f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
            GameTestRenderer.drawGUI();
            
            if (calcDmgMin >= 10) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(1, calcDmgMin);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0.9f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
            if (calcDmgMin >= 100) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(2, calcDmgMin);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0.5f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
           
           
                       //damage spread
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            tmpStats = GameTestRenderer.stats.magic;
            // Here the added term is fireblast's damageSpread field, while the other damage spells
            // read a field named spread. Edit the right one when changing this case.
            calcDmgSpread = (((GameTestRenderer.fireblast.damageMin + GameTestRenderer.fireblast.damageSpread)*tmpStats)/10);
            GameTestRenderer.inventory.bindNumberTexture(0, calcDmgSpread);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*4f, 0.1f, -9.9f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
            GameTestRenderer.drawGUI();
            
            if (calcDmgSpread >= 10) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(1, calcDmgSpread);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*3.6f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
            if (calcDmgSpread >= 100) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(2, calcDmgSpread);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*3.2f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }          
            
            GLES20.glDisable(GLES20.GL_BLEND);
            }
            break;
         case 4:
            // Same layout for the icespikes spell: panel, then minimum and maximum figures.
            if(GameTestRenderer.spell4) {
             //description background image
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //inverse blending, used for transparent background 
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicIcespikesD2);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0f, 0.0f, -9.8f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 3f, 1.5f, 1.0f);
            GameTestRenderer.drawGUI();                             
           
            //damge min
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            tmpStats = GameTestRenderer.stats.magic;
            // Minimum from icespikes.damageMin, scaled by magic and divided by 10 with truncation.
            calcDmgMin = ((GameTestRenderer.icespikes.damageMin*tmpStats)/10);
            GameTestRenderer.inventory.bindNumberTexture(0, calcDmgMin);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*1.3f, 0.1f, -9.9f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
            GameTestRenderer.drawGUI();
            
            if (calcDmgMin >= 10) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(1, calcDmgMin);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0.9f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
            if (calcDmgMin >= 100) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(2, calcDmgMin);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0.5f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
           
           
                       //damage spread
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            tmpStats = GameTestRenderer.stats.magic;
            // Maximum from icespikes damageMin plus spread, scaled the same way.
            calcDmgSpread = (((GameTestRenderer.icespikes.damageMin + GameTestRenderer.icespikes.spread)*tmpStats)/10);
            GameTestRenderer.inventory.bindNumberTexture(0, calcDmgSpread);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*4f, 0.1f, -9.9f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
            GameTestRenderer.drawGUI();
            
            if (calcDmgSpread >= 10) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(1, calcDmgSpread);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*3.6f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
            if (calcDmgSpread >= 100) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(2, calcDmgSpread);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*3.2f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }          
            
            GLES20.glDisable(GLES20.GL_BLEND);
           }
            break;
         case 5: 
            // Heal shows its panel image only. No figures are computed, so calcDmgMin and
            // calcDmgSpread stay unassigned in this branch.
            if(GameTestRenderer.spell5) {
            //description background image
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //inverse blending, used for transparent background 
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            // Only the texture differs from the other image-only cases; the placement and scale
            // are those of every panel.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicHealD2);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0f, 0.0f, -9.8f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 3f, 1.5f, 1.0f);
            GameTestRenderer.drawGUI();                           
            GLES20.glDisable(GLES20.GL_BLEND);
            }
            break;
         case 6: 
            // Shield, like Heal, draws only the panel.
            if(GameTestRenderer.spell6) {
            //description background image
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //inverse blending, used for transparent background 
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicShieldD2);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0f, 0.0f, -9.8f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 3f, 1.5f, 1.0f);
            GameTestRenderer.drawGUI();                             
            GLES20.glDisable(GLES20.GL_BLEND);
            }
            break;
         case 7: 
            // Light draws only the panel.
            if(GameTestRenderer.spell7) {
            //description background image
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //inverse blending, used for transparent background 
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicLightD2);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0f, 0.0f, -9.8f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 3f, 1.5f, 1.0f);
            GameTestRenderer.drawGUI();                            
            GLES20.glDisable(GLES20.GL_BLEND);
            }
            break;
         case 8: 
            // Vampire touch shows two figures like the damage spells, but they are computed
            // differently.
            if(GameTestRenderer.spell8) {
            //description background image
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //inverse blending, used for transparent background 
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicVampiretouchD2);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0f, 0.0f, -9.8f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 3f, 1.5f, 1.0f);
            GameTestRenderer.drawGUI();                             
           
            //damge min
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);

            // The left figure is fixed at 0, and only slot 0 is drawn for it, so it always shows a
            // single digit.
            calcDmgMin = 0;
            GameTestRenderer.inventory.bindNumberTexture(0, calcDmgMin);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*1.3f, 0.1f, -9.9f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
            GameTestRenderer.drawGUI();
           
           
                       //damage spread
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            tmpStats = GameTestRenderer.stats.magic;
            // The right figure is vampiretouchAmount times magic, divided by 10. Example: amount
            // 12 with magic 20 gives 240/10 = 24, which draws slots 0 and 1.
            calcDmgSpread = ((GameTestRenderer.vampiretouch.vampiretouchAmount * tmpStats)/10);
            GameTestRenderer.inventory.bindNumberTexture(0, calcDmgSpread);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*4f, 0.1f, -9.9f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
            GameTestRenderer.drawGUI();
            
            if (calcDmgSpread >= 10) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(1, calcDmgSpread);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*3.6f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
            if (calcDmgSpread >= 100) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(2, calcDmgSpread);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*3.2f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }          
            
            GLES20.glDisable(GLES20.GL_BLEND);
            }
            break;
         case 9: 
            // Freeze draws only the panel.
            if(GameTestRenderer.spell9) {
            //description background image
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //inverse blending, used for transparent background 
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicFreezeD2);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0f, 0.0f, -9.8f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 3f, 1.5f, 1.0f);
            GameTestRenderer.drawGUI();                             
            GLES20.glDisable(GLES20.GL_BLEND);
            }
            break;
         case 10: 
            // Slot 10 pairs the icebolt textures with damage values read from
            // GameTestRenderer.iceblast.
            if(GameTestRenderer.spell10) {
            //description background image
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA); //inverse blending, used for transparent background 
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicIceboltD2);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0f, 0.0f, -9.8f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 3f, 1.5f, 1.0f);
            GameTestRenderer.drawGUI();                             
           
            //damge min
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            tmpStats = GameTestRenderer.stats.magic;
            // Minimum from iceblast.damageMin, scaled by magic and divided by 10.
            calcDmgMin = ((GameTestRenderer.iceblast.damageMin*tmpStats)/10);
            GameTestRenderer.inventory.bindNumberTexture(0, calcDmgMin);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*1.3f, 0.1f, -9.9f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
            GameTestRenderer.drawGUI();
            
            if (calcDmgMin >= 10) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(1, calcDmgMin);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0.9f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
            if (calcDmgMin >= 100) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(2, calcDmgMin);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0.5f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
           
           
                       //damage spread
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            tmpStats = GameTestRenderer.stats.magic;
            // Maximum from iceblast damageMin plus spread, scaled the same way.
            calcDmgSpread = (((GameTestRenderer.iceblast.damageMin + GameTestRenderer.iceblast.spread)*tmpStats)/10);
            GameTestRenderer.inventory.bindNumberTexture(0, calcDmgSpread);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*4f, 0.1f, -9.9f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
            GameTestRenderer.drawGUI();
            
            if (calcDmgSpread >= 10) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(1, calcDmgSpread);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*3.6f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }
            if (calcDmgSpread >= 100) {
                Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
                GameTestRenderer.inventory.bindNumberTexture(2, calcDmgSpread);
                GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
                Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*3.2f, 0.1f, -9.9f);
                Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.3f, 0.3f, 1.0f);
                GameTestRenderer.drawGUI();
            }          
            
            GLES20.glDisable(GLES20.GL_BLEND);
           }
            break;
        }
    }
    
    // Draw all available spells 
    public void drawSpells() {
        //lightning
        if(GameTestRenderer.spell1) {
            // Each spell draws only when its unlock flag is set, so locked slots stay empty and
            // the background shows through. Each icon repeats the same reset, bind, transform and
            // draw steps.
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0); //spell1
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicLightning);
            // Rebuilds the mipmap levels of the bound icon texture every time the icon is drawn,
            // before the draw call samples it.
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            // The top row starts here: y -2.6 at z -10, with column x values matching
            // drawDockMarkMagic's slots 1 to 5.
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*-4.56f, -2.6f, -10.0f); 
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 1.0f, 0.9f, 1.0f);
            GameTestRenderer.drawGUI();
        }
        //fireball
        if(GameTestRenderer.spell2) {
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicFireball);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*-2.28f, -2.6f, -10.0f); 
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 1.0f, 0.9f, 1.0f);
            GameTestRenderer.drawGUI();
        }
        //firebolt
        if(GameTestRenderer.spell3) {
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicFirebolt);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*-0f, -2.6f, -10.0f); 
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 1.0f, 0.9f, 1.0f);
            GameTestRenderer.drawGUI();
        }
        //icespikes
        if(GameTestRenderer.spell4) {
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicIcespikes);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*2.28f, -2.6f, -10.0f); 
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 1.0f, 0.9f, 1.0f);
            GameTestRenderer.drawGUI();
        }
        // Heal
        if(GameTestRenderer.spell5) {
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicHeal);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            // Heal fills the rightmost column of the top row, slot 5.
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*4.56f, -2.6f, -10.0f); 
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 1.0f, 0.9f, 1.0f);
            GameTestRenderer.drawGUI();
        }
        //shield
        if(GameTestRenderer.spell6) {
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicShield);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            // The bottom row starts here at y -5.5, slots 6 to 10, using the same five column x
            // values as the top row.
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*-4.56f, -5.5f, -10.0f); 
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 1.0f, 0.9f, 1.0f);
            GameTestRenderer.drawGUI();
        }
        // Light
        if(GameTestRenderer.spell7) {
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicLight);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*-2.28f, -5.5f, -10.0f); 
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 1.0f, 0.9f, 1.0f);
            GameTestRenderer.drawGUI();
        }
        // Vampiretouch
        if(GameTestRenderer.spell8) {
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicVampiretouch);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0f, -5.5f, -10.0f); 
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 1.0f, 0.9f, 1.0f);
            GameTestRenderer.drawGUI();
        }
        // Freeze
        if(GameTestRenderer.spell9) {
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicFreeze);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            // Freeze sits in the fourth column, slot 9, matching dockMarkMagic 9.
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*2.28f, -5.5f, -10.0f); 
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 1.0f, 0.9f, 1.0f);
            GameTestRenderer.drawGUI();
        }
        //icebolt
        if(GameTestRenderer.spell10) {
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicIcebolt);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*4.56f, -5.5f, -10.0f); 
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 1.0f, 0.9f, 1.0f);
            GameTestRenderer.drawGUI();
        }
        // Draw selected Spell aka shortcut
        if(selectedSpell > 0) {
            // The shortcut is drawn for any positive selection, without checking the unlock flag,
            // so a selected spell shows here even when its grid icon is hidden.
            Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
             
            // The case numbers match the spellN numbering used in the grid and in
            // drawSpellDescriptions, so each selection reuses its own grid icon texture.
            switch (selectedSpell) {
                case 1: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicLightning);
                    break;
                case 2: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicFireball);
                    break;
                case 3: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicFirebolt);
                    break;
                case 4: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicIcespikes);
                    break;
                case 5: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicHeal);
                    break;
                case 6: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicShield);
                    break;
                case 7: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicLight);
                    break;
                case 8: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicVampiretouch);
                    break;
                case 9: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicFreeze);
                    break;
                case 10: GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMagicIcebolt);
                    break;    
            }
    
            // Unlike the grid icons, the shortcut icon's texture gets no glGenerateMipmap call at
            // this point.
            GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
            // The shortcut is placed near the top at x 0.05 times xySize and y 4.1. It is scaled
            // to 1.75 by 1.45, larger than the 1 by 0.9 grid icons.
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0,GameTestRenderer.xySize*0.05f, 4.1f, -10.0f); 
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 1.75f, 1.45f, 1.0f);
            GameTestRenderer.drawGUI();
        }
        
    }
    
    // Method handles docking of magic shortcut position marker
    public void dockMarkerMagic() {
        // The touch position becomes a fraction of the view size, for example a touch 300 pixels
        // into a 1000-pixel-wide view gives 0.3.
        sX = myGLSurfaceView.xPos/myGLSurfaceView.xSize;
        sY = myGLSurfaceView.yPos/myGLSurfaceView.ySize;
        
        // A band with sY between 0.5 and 0.75 maps to top-row slots 1 to 5. The columns split at
        // 0.23, 0.41, 0.59 and 0.77, each inner column 0.18 wide. Example: sX 0.3 and sY 0.6 fall
        // in the second column and give slot 2.
        if(sY > 0.5 && sY < 0.75 && sX < 0.23) {
           dockMarkMagic = 1;
        } else if(sY > 0.5 && sY < 0.75 && sX >= 0.23 && sX < 0.41) {
           dockMarkMagic = 2;
        } else if(sY > 0.5 && sY < 0.75 && sX >= 0.41 && sX < 0.59) {
           dockMarkMagic = 3;
        } else if(sY > 0.5 && sY < 0.75 && sX >= 0.59 && sX < 0.77) {
           dockMarkMagic = 4;
        } else if(sY > 0.5 && sY < 0.75 && sX >= 0.77) {
           dockMarkMagic = 5;
        } else if(sY > 0.75 && sY < 0.9 && sX < 0.23) {
           dockMarkMagic = 6;
        } else if(sY > 0.75 && sY < 0.9 && sX >= 0.23 && sX < 0.41) {
           dockMarkMagic = 7;
        } else if(sY > 0.75 && sY < 0.9 && sX >= 0.41 && sX < 0.59) {
           dockMarkMagic = 8;
        } else if(sY > 0.75 && sY < 0.9 && sX >= 0.59 && sX < 0.77) {
           dockMarkMagic = 9;
        } else if(sY > 0.75 && sY < 0.9 && sX >= 0.77) {
           dockMarkMagic = 10;
        } else if(sY > 0.65 && sY < 0.75 && sX >= 0.68 && sX < 0.84) {
            dockMarkMagic = 11;
        }
        
        // A touch that fits no branch leaves dockMarkMagic unchanged, so the marker is redrawn
        // where it was. The slot is chosen by position alone, without checking whether that spell
        // is unlocked.
        drawDockMarkMagic();
    }
}
