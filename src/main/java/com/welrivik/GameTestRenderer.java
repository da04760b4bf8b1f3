/*
 * Runs the game on the GL thread, with all game state kept in static fields. One lit, textured
 * shader program is compiled per surface, and each frame draws the screen of the first phase flag
 * that is set. In play, drawGame moves the player one step or turn at a time over the tile maps of
 * Levels, then draws floor, walls, gates, items and enemies, with GUI quads on top. The public
 * methods turnLeft, turnRight, switchMode, attackMode and spellMode only change state that the
 * next frame reads. enterLevel places the player and the level's enemies from the map's '@' and
 * 'e' tiles; reaching an exit saves a checkpoint that loadState restores.
 */
package com.welrivik;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.welrivik.character.Inventory;
import com.welrivik.character.Magic;
import com.welrivik.character.Stats;
import com.welrivik.enemies.ANT;
import com.welrivik.enemies.BULGOT;
import com.welrivik.enemies.DINO;
import com.welrivik.enemies.DRAGON;
import com.welrivik.enemies.Enemy;
import com.welrivik.enemies.JIN;
import com.welrivik.enemies.SCORPION;
import com.welrivik.enemies.SKELETON;
import com.welrivik.enemies.SKELETONII;
import com.welrivik.enemies.SPIDER;
import com.welrivik.enemies.SPIDERSMALL;
import com.welrivik.enemies.UNDEADSPEARMAN;
import com.welrivik.enemies.ZARD;
import com.welrivik.enemies.ZOMBIE;
import com.welrivik.enemies.smallANT;
import com.welrivik.objects.Brama;
import com.welrivik.objects.Item;
import com.welrivik.objects.Levels;
import com.welrivik.objects.Mapa;
import com.welrivik.objects.cube;
import com.welrivik.objects.secret;
import com.welrivik.spells.Fireball;
import com.welrivik.spells.Fireblast;
import com.welrivik.spells.Iceblast;
import com.welrivik.spells.Icespikes;
import com.welrivik.spells.Lightning;
import com.welrivik.spells.Vampiretouch;

import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the game's state, draws the screen of the phase that is set every frame and answers the
 * touches that myGLSurfaceView posts to the GL thread.
 */
public class GameTestRenderer implements GLSurfaceView.Renderer {

    /**
     * Static so that static helpers such as loadTexture and prefs can reach resources and
     * preferences. The constructor sets it, so it must run before any of them.
     */
    public static Context mActivityContext;

    // MATRICES AND SHADER HANDLES
    public static float[] mModelMatrix = new float[16];
    /**
     * Set once to a look from the origin down -z, which equals the identity. The camera's turn and
     * position are put into each model matrix by worldMatrix instead.
     */
    public static float[] mViewMatrix = new float[16];
    /**
     * Filled by onSurfaceChanged from the surface's aspect ratio.
     */
    public static float[] mProjectionMatrix = new float[16];
    public static float[] mMVPMatrix = new float[16];
    /**
     * Identity view for drawGUI; the static block fills it, since a new float[16] is all zeros.
     */
    private static final float[] mIdentityMatrix = new float[16];
    /**
     * The light sits at the eye.
     */
    private static final float[] mLightPosInModelSpace = {0f, 0f, 0f, 1f};
    /**
     * The light after the view transform, recomputed in every onDrawFrame; with the identity view
     * it stays at the eye.
     */
    public static float[] mLightPosInEyeSpace = new float[4];
    /**
     * Read back after linking; onSurfaceCreated binds the four attributes to locations 0 to 3
     * before the link.
     */
    public static int mPositionHandle, mColorHandle, mNormalHandle, mTextureCoordinateHandle;
    /**
     * Uniform locations, valid for the program built by the latest onSurfaceCreated.
     */
    public static int mMVMatrixHandle, mMVPMatrixHandle, mLightPosHandle, mTextureUniformHandle;
    /**
     * Floats per vertex for each attribute: xyz position, rgba colour, xyz normal and uv.
     */
    public static final int mPositionDataSize = 3, mColorDataSize = 4, mNormalDataSize = 3,
            mTextureCoordinateDataSize = 2;
    /**
     * Rebuilt on every new surface, because a new GL context starts without the old program.
     */
    private static int mProgramHandle;
    /**
     * Width over height of the surface.
     */
    public static float xySize = 1f;
    /**
     * Near plane of the projection; the GUI is drawn at z -10, where the screen is GUI_HALF high
     * from its centre.
     */
    private static final float NEAR = 1.75f;
    /**
     * At the near plane 1.75 the frustum spans y from -1 to 1, so at distance 10 it spans 10 /
     * 1.75, about 5.71, each way from the centre. placeGUI scales by this to map screen fractions
     * onto z -10.
     */
    private static final float GUI_HALF = 10f / NEAR;
    /**
     * Shared generator; here it rolls the damage of attackMode.
     */
    public static Random r = new Random();

    /**
     * Built once when the class loads and passed by drawQuad to cube.drawMesh for every quad; the
     * quad has six vertices, hence six white colours.
     */
    private static final FloatBuffer mQuadPositions = cube.buffer(cube.quad(1f));
    private static final FloatBuffer mQuadColors = cube.buffer(cube.white(6));
    private static final FloatBuffer mQuadNormals = cube.buffer(cube.quadNormals());
    private static final FloatBuffer mQuadTextureCoordinates = cube.buffer(cube.quadTexture());

    // TEXTURES
    public static int mTextureDataHandle, mTextureDataHandleStoneWall2, mTextureDataHandleBtnWallOn,
            mTextureDataHandleBtnWallOff, mTextureDataHandleInventoryMark, mTextureDataHandleMagicBkg,
            mTextureDataHandleMonsterBlood, mTextureDataHandleSpellIceblast;
    /**
     * Spell book icons, each spell with a plain and a D2 picture, all loaded together by
     * TextureSpellMenager.
     */
    public static int mTextureDataHandleMagicLightning, mTextureDataHandleMagicLightningSpellD2,
            mTextureDataHandleMagicFireball, mTextureDataHandleMagicFireballD2,
            mTextureDataHandleMagicFirebolt, mTextureDataHandleMagicFireboltD2,
            mTextureDataHandleMagicIcespikes, mTextureDataHandleMagicIcespikesD2,
            mTextureDataHandleMagicHeal, mTextureDataHandleMagicHealD2,
            mTextureDataHandleMagicShield, mTextureDataHandleMagicShieldD2,
            mTextureDataHandleMagicLight, mTextureDataHandleMagicLightD2,
            mTextureDataHandleMagicVampiretouch, mTextureDataHandleMagicVampiretouchD2,
            mTextureDataHandleMagicFreeze, mTextureDataHandleMagicFreezeD2,
            mTextureDataHandleMagicIcebolt, mTextureDataHandleMagicIceboltD2;
    /**
     * Zombie pictures: F, B, L and R, a second frame of each, three A frames and D, loaded by
     * TextureMenager; the dragon's below follow the same pattern.
     */
    public static int mTextureDataHandleMonsterZombieF, mTextureDataHandleMonsterZombieB,
            mTextureDataHandleMonsterZombieL, mTextureDataHandleMonsterZombieR,
            mTextureDataHandleMonsterZombieF1, mTextureDataHandleMonsterZombieB1,
            mTextureDataHandleMonsterZombieL1, mTextureDataHandleMonsterZombieR1,
            mTextureDataHandleMonsterZombieA1, mTextureDataHandleMonsterZombieA2,
            mTextureDataHandleMonsterZombieA3, mTextureDataHandleMonsterZombieD;
    public static int mTextureDataHandleMonsterDragonF, mTextureDataHandleMonsterDragonB,
            mTextureDataHandleMonsterDragonL, mTextureDataHandleMonsterDragonR,
            mTextureDataHandleMonsterDragonF1, mTextureDataHandleMonsterDragonB1,
            mTextureDataHandleMonsterDragonL1, mTextureDataHandleMonsterDragonR1,
            mTextureDataHandleMonsterDragonA1, mTextureDataHandleMonsterDragonA2,
            mTextureDataHandleMonsterDragonA3, mTextureDataHandleMonsterDragonD;
    // screens, the dungeon's floor, gates, items, panels and the other monsters
    public static int mTextureDataHandleMenu, mTextureDataHandleCredits, mTextureDataHandleIntro,
            mTextureDataHandleOutro, mTextureDataHandleArrows, mTextureDataHandleTabletArrows,
            mTextureDataHandleFloor, mTextureDataHandleCeiling, mTextureDataHandleGate,
            mTextureDataHandleSkull, mTextureDataHandleLetter, mTextureDataHandleSkullDesc,
            mTextureDataHandleLetterDesc, mTextureDataHandleComment5,
            mTextureDataHandleComment6, mTextureDataHandleGameover, mTextureDataHandleStatsBkg,
            mTextureDataHandleStatsProfDesc, mTextureDataHandleStatsDesc, mTextureDataHandleCharacterBkg,
            mTextureDataHandleLetterPage1, mTextureDataHandleLetterPage2, mTextureDataHandleMapFloor,
            mTextureDataHandleMapPlayer, mTextureDataHandleSkeleton;
    /**
     * Indexed by digit: element i holds the picture of digit i.
     */
    public static int[] mTextureDataHandleNumbers = new int[10];
    /**
     * One text panel for each level from 0 to 10; drawGame shows mTextureDataHandleTexts[level]
     * while textOn is set.
     */
    public static int[] mTextureDataHandleTexts = new int[11];
    /**
     * Sprite textures, keyed by class, for the enemy kinds that drawEnemies draws as one still
     * quad; a class without an entry falls back to texture 0.
     */
    private static final Map<Class<?>, Integer> mTextureDataHandleMonsters = new HashMap<>();

    // PHASES AND FLAGS READ BY THE TOUCH CODE
    public static boolean startMenu = true, phaseIntro = false, phaseStats = false, phaseGame = false,
            phaseMap = false, phaseCharacter = false, phaseMagic = false, phaseCredits = false,
            phaseLetter = false, phaseOutro = false;
    /**
     * StartTest enables Continue; gameSaved shows Load Game.
     */
    public static boolean StartTest = false, gameSaved = false, tabletMode = false;
    /**
     * textOn shows the level's text panel, gameoverCheck stops the player and the enemies,
     * lookDown tilts the view, and spellRateCHK allows a cast. The tutorial flags choose the
     * comment panels of level 0.
     */
    public static boolean textOn = false, gameoverCheck = false, lookDown = false, spellRateCHK = true,
            commentOn = false, tutorial5Check = false, tutorial6Check = false, tutorial6Check1 = false;
    /**
     * Vertical offsets of the intro and credits pictures. Starting at -5 and growing by 0.05 a
     * frame, each takes about 100 frames to reach 0.
     */
    public static float introY = -5, creditsY = -5;
    /**
     * Page of the letter screen: 2 shows page 2, and any other value shows page 1.
     */
    public static int letterNo = 0;

    // THE PLAYER AND THE CAMERA
    public static int level = 0, XWorld = 0, YWorld = 0;
    /**
     * Facing: 1 = y-1, 2 = x+1, 3 = y+1, 4 = x-1.
     */
    public static int kierunek = 1;
    /**
     * Yaw of the view in degrees. It steps toward rotateTarget and is brought back into 0 to 359
     * when a turn ends.
     */
    public static int rotateLeft = 0;
    /**
     * Camera offset in world units. moveRight and moveFront are -8 times the tile coordinates; on
     * tile (2, 3) they are -16 and -24. moveUp -1 lowers the world one unit under the eye, and
     * rotateDown is the downward tilt in degrees.
     */
    public static double rotateDown = 0, moveRight = 0, moveUp = -1.0, moveFront = 0;
    /**
     * Tile steps of the facings 1 to 4.
     */
    public static final int[] DX = {0, 0, 1, 0, -1}, DY = {0, -1, 0, 1, 0};
    /**
     * Units per frame of a step. A tile is 8 units, so one step lasts 16 frames.
     */
    static final double STEP_SPEED = 0.5;
    /**
     * Turning at 10 degrees a frame makes a 90 degree turn take 9 frames. LOOK_DOWN is the tilt
     * limit, reached at 2 degrees a frame in 15 frames. SPELL_RATE is the number of frames between
     * casts.
     */
    static final int TURN_SPEED = 10, LOOK_DOWN = 30, SPELL_RATE = 30;
    /**
     * Move flags held by the controls. updatePlayer tests them in the order ahead, back, right,
     * left, so the first one set wins.
     */
    public boolean moveAhead = false, moveBack = false, moveR = false, moveL = false;
    /**
     * walkCheck is set while a step is under way. runIntoWallTest is set by a blocked step and
     * stays set until stopMoving, so the error sound plays once for it.
     */
    public boolean walkCheck = false, runIntoWallTest = false;
    /**
     * rotateTarget is the yaw a turn heads for; spellRateCounter counts frames since the last
     * cast.
     */
    private static int rotateTarget = 0, spellRateCounter = 0;
    /**
     * True while the camera slides toward the tile already stored in XWorld and YWorld.
     */
    private static boolean walking = false;

    // THE CHARACTER, THE SPELL BOOK AND THE SPELLS
    public static Sound Audio;
    /**
     * Its posReturn decides whether the player may step from the current tile to the next.
     */
    public static posenemy posenemy = new posenemy();
    public static Mapa mapa = new Mapa();
    public static Magic magic = new Magic();
    public static Stats stats = new Stats();
    public static Inventory inventory = new Inventory();
    public static Icespikes icespikes = new Icespikes();
    public static Vampiretouch vampiretouch = new Vampiretouch();
    public static Lightning lightning = new Lightning();
    public static Fireball fireball = new Fireball();
    public static Fireblast fireblast = new Fireblast();
    public static Iceblast iceblast = new Iceblast();
    /**
     * Spell flags 1 to 10. newState sets all of them, and saveState and loadState keep them under
     * the keys spell1 to spell10.
     */
    public static boolean spell1 = true, spell2 = true, spell3 = true, spell4 = true, spell5 = true,
            spell6 = true, spell7 = true, spell8 = true, spell9 = true, spell10 = true;

    // GATES AND SECRET WALLS
    public static Brama Brama100 = new Brama(1, 0, 0, 0, 1);
    /**
     * Gate true means open: drawLevel draws only gates with Gate false, and gateBetween blocks
     * only those.
     */
    public static Brama Brama114 = new Brama(1, 1, 4, 2, 4);
    public static Brama Brama156 = new Brama(1, -5, 6, -4, 6);
    /**
     * The secret wall of each level that has one, else null.
     */
    public static secret[] secretWalls = new secret[11];

    // ITEMS
    public static Item skull001 = new Item(0), skull101 = new Item(0), skull201 = new Item(0),
            skull202 = new Item(0), skull203 = new Item(0), skull301 = new Item(0), skull302 = new Item(0),
            skull401 = new Item(0), skull402 = new Item(0), skull501 = new Item(0), skull601 = new Item(0),
            skull602 = new Item(0), skull603 = new Item(0), skull701 = new Item(0), skull702 = new Item(0),
            skull703 = new Item(0), skull801 = new Item(0), skull901 = new Item(0), skull902 = new Item(0),
            skull903 = new Item(0), skull904 = new Item(0), skull905 = new Item(0), skull906 = new Item(0),
            skull907 = new Item(0), skull908 = new Item(0), skull1001 = new Item(0), skull1002 = new Item(0),
            skull1003 = new Item(0), skull1004 = new Item(0), skull1005 = new Item(0);
    /**
     * Built with their letter number. itemTexture draws an item with letter 0 as a skull and any
     * other as a letter.
     */
    public static Item letter1 = new Item(1), letter2 = new Item(2);
    /**
     * Skulls of each level in the order of the map's 'k' tiles; the letters go to the 'l' tiles.
     */
    private static final Item[][] SKULLS = {{skull001}, {skull101}, {skull201, skull202, skull203},
            {skull301, skull302}, {skull401, skull402}, {skull501}, {skull601, skull602, skull603},
            {skull701, skull702, skull703}, {skull801},
            {skull901, skull902, skull903, skull904, skull905, skull906, skull907, skull908},
            {skull1001, skull1002, skull1003, skull1004, skull1005}};
    /**
     * Every item once, in the order that saveState and loadState number as item0 to item31.
     * Reordering this array changes what an existing save restores.
     */
    public static final Item[] ITEMS = {skull001, skull101, skull201, skull202, skull203, skull301, skull302,
            skull401, skull402, skull501, skull601, skull602, skull603, skull701, skull702, skull703, skull801,
            skull901, skull902, skull903, skull904, skull905, skull906, skull907, skull908, skull1001,
            skull1002, skull1003, skull1004, skull1005, letter1, letter2};

    // ENEMIES
    public static smallANT ant01 = new smallANT(30), ant02 = new smallANT(30), ant03 = new smallANT(30);
    public static SPIDER spider01 = new SPIDER(50), spider02 = new SPIDER(50), spider03 = new SPIDER(50);
    public static ANT ant04 = new ANT(60), ant05 = new ANT(60), ant06 = new ANT(60), ant07 = new ANT(60),
            ant08 = new ANT(60), ant09 = new ANT(60), ant10 = new ANT(60), ant11 = new ANT(60), ant12 = new ANT(60);
    /**
     * spider01 to spider03 belong to level 0, while spider, spider04 and spider05 belong to level
     * 1, as ENEMIES lists them.
     */
    public static SPIDER spider = new SPIDER(50), spider04 = new SPIDER(50), spider05 = new SPIDER(50);
    public static SPIDERSMALL spidersmall01 = new SPIDERSMALL(35), spidersmall02 = new SPIDERSMALL(35),
            spidersmall03 = new SPIDERSMALL(35), spidersmall04 = new SPIDERSMALL(35),
            spidersmall05 = new SPIDERSMALL(35), spidersmall06 = new SPIDERSMALL(35),
            spidersmall07 = new SPIDERSMALL(35), spidersmall08 = new SPIDERSMALL(35);
    public static BULGOT bulgot01 = new BULGOT(90), bulgot02 = new BULGOT(90), bulgot03 = new BULGOT(90),
            bulgot04 = new BULGOT(90), bulgot401 = new BULGOT(90), bulgot402 = new BULGOT(90),
            bulgot403 = new BULGOT(90), bulgot404 = new BULGOT(90), bulgot501 = new BULGOT(90),
            bulgot502 = new BULGOT(90);
    public static SCORPION scorpion01 = new SCORPION(80), scorpion02 = new SCORPION(80),
            scorpion03 = new SCORPION(80), scorpion04 = new SCORPION(80), scorpion05 = new SCORPION(80),
            scorpion06 = new SCORPION(80), scorpion401 = new SCORPION(80), scorpion402 = new SCORPION(80),
            scorpion403 = new SCORPION(80), scorpion404 = new SCORPION(80), scorpion405 = new SCORPION(80),
            scorpion406 = new SCORPION(80), scorpion407 = new SCORPION(80), scorpion501 = new SCORPION(80),
            scorpion502 = new SCORPION(80), scorpion503 = new SCORPION(80), scorpion504 = new SCORPION(80),
            scorpion505 = new SCORPION(80);
    public static UNDEADSPEARMAN undeadspearman501 = new UNDEADSPEARMAN(110),
            undeadspearman502 = new UNDEADSPEARMAN(110), undeadspearman503 = new UNDEADSPEARMAN(110),
            undeadspearman504 = new UNDEADSPEARMAN(110), undeadspearman601 = new UNDEADSPEARMAN(110),
            undeadspearman602 = new UNDEADSPEARMAN(110), undeadspearman603 = new UNDEADSPEARMAN(110),
            undeadspearman604 = new UNDEADSPEARMAN(110), undeadspearman605 = new UNDEADSPEARMAN(110),
            undeadspearman606 = new UNDEADSPEARMAN(110), undeadspearman607 = new UNDEADSPEARMAN(110);
    public static SKELETONII skeletonii601 = new SKELETONII(120), skeletonii602 = new SKELETONII(120),
            skeletonii603 = new SKELETONII(120), skeletonii604 = new SKELETONII(120),
            skeletonii605 = new SKELETONII(120), skeletonii606 = new SKELETONII(120),
            skeletonii701 = new SKELETONII(120), skeletonii702 = new SKELETONII(120),
            skeletonii703 = new SKELETONII(120), skeletonii704 = new SKELETONII(120),
            skeletonii705 = new SKELETONII(120), skeletonii801 = new SKELETONII(120),
            skeletonii802 = new SKELETONII(120), skeletonii803 = new SKELETONII(120),
            skeletonii804 = new SKELETONII(120), skeletonii805 = new SKELETONII(120),
            skeletonii806 = new SKELETONII(120);
    /**
     * Built without an argument; resetEnemy copies back the Health of a fresh ZOMBIE whenever a
     * level is entered.
     */
    public static ZOMBIE zombie701 = new ZOMBIE(), zombie702 = new ZOMBIE(), zombie703 = new ZOMBIE(),
            zombie704 = new ZOMBIE(), zombie705 = new ZOMBIE(), zombie706 = new ZOMBIE(),
            zombie801 = new ZOMBIE(), zombie802 = new ZOMBIE(), zombie803 = new ZOMBIE(),
            zombie804 = new ZOMBIE(), zombie805 = new ZOMBIE(), zombie806 = new ZOMBIE(),
            zombie807 = new ZOMBIE(), zombie808 = new ZOMBIE(), zombie901 = new ZOMBIE(),
            zombie902 = new ZOMBIE(), zombie903 = new ZOMBIE(), zombie904 = new ZOMBIE(),
            zombie1001 = new ZOMBIE(), zombie1002 = new ZOMBIE();
    public static JIN jin901 = new JIN(130), jin902 = new JIN(130), jin903 = new JIN(130),
            jin1001 = new JIN(130), jin1002 = new JIN(130), jin1003 = new JIN(130);
    public static DINO dino901 = new DINO(150), dino902 = new DINO(150), dino903 = new DINO(150),
            dino904 = new DINO(150), dino905 = new DINO(150), dino906 = new DINO(150), dino907 = new DINO(150),
            dino1001 = new DINO(150), dino1002 = new DINO(150), dino1003 = new DINO(150),
            dino1004 = new DINO(150), dino1005 = new DINO(150);
    public static ZARD zard1001 = new ZARD(140), zard1002 = new ZARD(140), zard1003 = new ZARD(140),
            zard1004 = new ZARD(140);
    /**
     * The last entry of level 10 in ENEMIES, reset the same way as the zombies.
     */
    public static DRAGON dragon1001 = new DRAGON();
    /**
     * The skeleton of level 1, which walks that level's map by its own rules.
     */
    public static SKELETON skeleton = new SKELETON();
    /**
     * The enemies of each level in the order of the map's 'e' tiles, as the spells list them.
     */
    private static final Object[][] ENEMIES = {
            {ant01, ant02, ant03, spider01, spider02, spider03},
            {ant04, ant05, ant06, ant07, ant08, spider, spider04, spider05, spidersmall01},
            {ant09, ant10, ant11, ant12, spidersmall02, spidersmall03, spidersmall04, spidersmall05,
                    spidersmall06, spidersmall07, spidersmall08},
            {bulgot01, bulgot02, bulgot03, bulgot04, scorpion01, scorpion02, scorpion03, scorpion04,
                    scorpion05, scorpion06},
            {bulgot401, bulgot402, bulgot403, bulgot404, scorpion401, scorpion402, scorpion403, scorpion404,
                    scorpion405, scorpion406, scorpion407},
            {undeadspearman501, undeadspearman502, undeadspearman503, undeadspearman504, bulgot501, bulgot502,
                    scorpion501, scorpion502, scorpion503, scorpion504, scorpion505},
            {undeadspearman601, undeadspearman602, undeadspearman603, undeadspearman604, undeadspearman605,
                    undeadspearman606, undeadspearman607, skeletonii601, skeletonii602, skeletonii603,
                    skeletonii604, skeletonii605, skeletonii606},
            {skeletonii701, skeletonii702, skeletonii703, skeletonii704, skeletonii705, zombie701, zombie702,
                    zombie703, zombie704, zombie705, zombie706},
            {zombie801, zombie802, zombie803, zombie804, zombie805, zombie806, zombie807, zombie808,
                    skeletonii801, skeletonii802, skeletonii803, skeletonii804, skeletonii805, skeletonii806},
            {zombie901, zombie902, zombie903, zombie904, jin901, jin902, jin903, dino901, dino902, dino903,
                    dino904, dino905, dino906, dino907},
            {jin1001, jin1002, jin1003, zard1001, zard1002, zard1003, zard1004, zombie1001, zombie1002,
                    dino1001, dino1002, dino1003, dino1004, dino1005, dragon1001}};
    /**
     * Height of a monster sprite's centre: it stands on the floor at -4.
     */
    static final float MONSTER_HEIGHT = -2.6f;

    static {
        // Filled before any frame can reach drawGUI.
        Matrix.setIdentityM(mIdentityMatrix, 0);
        // Items start on their map tiles: a level's 'k' tiles take its skulls in reading order,
        // and the 'l' tiles take letter 1 and then letter 2.
        Item[] letters = {letter1, letter2};
        // Counts across all levels, unlike skull. The first 'l' tile in the whole map set takes
        // letter1 and the second takes letter2; a third would run past the array.
        int letter = 0;
        for (int lvl = 0; lvl < Levels.MAPS.length; lvl++) {
            // Restarts for each level. A level with more 'k' tiles than SKULLS[lvl] holds would
            // throw here when the class loads.
            int skull = 0;
            String[] rows = Levels.MAPS[lvl];
            for (int row = 0; row < rows.length; row++) {
                for (int column = 0; column < rows[row].length(); column++) {
                    char t = rows[row].charAt(column);
                    Item item = t == 'k' ? SKULLS[lvl][skull++] : t == 'l' ? letters[letter++] : null;
                    if (item != null) {
                        item.homeLevel = lvl;
                        // Column and row become tile coordinates by the level's origin: with
                        // ORIGIN_X -5, column 3 is x -2. enterLevel and drawLevel shift the same
                        // way.
                        item.homeX = column + Levels.ORIGIN_X[lvl];
                        item.homeY = row + Levels.ORIGIN_Y[lvl];
                        // Called once the home fields are set; resetWorld calls it again for each
                        // new or loaded game.
                        item.reset();
                    }
                }
            }
        }
    }

    /**
     * Called from the activity's onCreate before the surface exists. The context is stored first
     * because prefs reads it.
     */
    public GameTestRenderer(Context context) {
        mActivityContext = context;
        Audio = new Sound(context);
        // Decided before the first surface so that txtMenuReset picks the menu picture with or
        // without the Load row.
        gameSaved = prefs().getBoolean("saved", false);
    }

    private static SharedPreferences prefs() {
        // The one preferences file, written by saveState and read by loadState and the
        // constructor.
        return mActivityContext.getSharedPreferences("welrivik", Context.MODE_PRIVATE);
    }

    // ------------------------------------------------------------------ GL
    private static final String VERTEX_SHADER =
            "uniform mat4 u_MVPMatrix;\n"
                    + "uniform mat4 u_MVMatrix;\n"
                    + "attribute vec4 a_Position;\n"
                    + "attribute vec4 a_Color;\n"
                    + "attribute vec3 a_Normal;\n"
                    + "attribute vec2 a_TexCoordinate;\n"
                    + "varying vec3 v_Position;\n"
                    + "varying vec4 v_Color;\n"
                    + "varying vec3 v_Normal;\n"
                    + "varying vec2 v_TexCoordinate;\n"
                    + "void main() {\n"
                    + "  v_Position = vec3(u_MVMatrix * a_Position);\n"
                    + "  v_Color = a_Color;\n"
                    + "  v_TexCoordinate = a_TexCoordinate;\n"
                    + "  v_Normal = vec3(u_MVMatrix * vec4(a_Normal, 0.0));\n"
                    + "  gl_Position = u_MVPMatrix * a_Position;\n"
                    + "}\n";
    /**
     * Diffuse light from the eye, fading with distance; transparent texels are dropped, so sprites
     * need no blending.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform vec3 u_LightPos;\n"
                    + "uniform sampler2D u_Texture;\n"
                    + "varying vec3 v_Position;\n"
                    + "varying vec4 v_Color;\n"
                    + "varying vec3 v_Normal;\n"
                    + "varying vec2 v_TexCoordinate;\n"
                    + "void main() {\n"
                    + "  float distance = length(u_LightPos - v_Position);\n"
                    + "  vec3 lightVector = normalize(u_LightPos - v_Position);\n"
                    + "  float diffuse = abs(dot(normalize(v_Normal), lightVector));\n"
                    + "  diffuse = max(diffuse / (1.0 + 0.002 * distance * distance), 0.35);\n"
                    + "  vec4 color = v_Color * texture2D(u_Texture, v_TexCoordinate);\n"
                    + "  if (color.a < 0.5) discard;\n"
                    + "  gl_FragColor = vec4(color.rgb * diffuse, color.a);\n"
                    + "}\n";

    /**
     * Returns the new shader's handle for onSurfaceCreated to attach to the program.
     */
    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        // Depth test stays on for the world; drawGUI turns it off for its own quad only.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        // The camera is part of every model transform, so the view itself looks down -z from the
        // origin.
        Matrix.setLookAtM(mViewMatrix, 0, 0f, 0f, 0f, 0f, 0f, -1f, 0f, 1f, 0f);
        mProgramHandle = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgramHandle, compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(mProgramHandle, compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        // Attribute locations bound before glLinkProgram take effect at that link, which gives the
        // four attributes the numbers 0 to 3.
        GLES20.glBindAttribLocation(mProgramHandle, 0, "a_Position");
        GLES20.glBindAttribLocation(mProgramHandle, 1, "a_Color");
        GLES20.glBindAttribLocation(mProgramHandle, 2, "a_Normal");
        GLES20.glBindAttribLocation(mProgramHandle, 3, "a_TexCoordinate");
        GLES20.glLinkProgram(mProgramHandle);
        // Uniform and attribute locations can be read only after the link.
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_MVPMatrix");
        mMVMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_MVMatrix");
        mLightPosHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_LightPos");
        mTextureUniformHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_Texture");
        mPositionHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Position");
        mColorHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Color");
        mNormalHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Normal");
        mTextureCoordinateHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_TexCoordinate");
        // A new surface has lost every texture: the menu's come back, and the game's while one
        // runs.
        txtMenuReset();
        // The controls overlay is loaded in every phase.
        tdCArrows();
        // Game textures are reloaded only once a game has begun; before that, the menu needs only
        // the pictures above.
        if (StartTest) {
            TextureMenager();
            TextureSpellMenager();
        }
        // Music starts again here, after onPause stopped it; startMenu chooses between the menu's
        // track and the game's.
        changeMusic();
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // For example, 1920 by 1080 gives 1.78. The frustum then spans x from -1.78 to 1.78 and y
        // from -1 to 1 at the near plane, with the far plane at 200, which is 25 tiles.
        xySize = (float) width / height;
        Matrix.frustumM(mProjectionMatrix, 0, -xySize, xySize, -1f, 1f, NEAR, 200f);
    }

    @Override
    public void onDrawFrame(GL10 glUnused) {
        // Clears both buffers so the depth test of the new frame starts empty.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(mProgramHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The view is the identity, so the light lands at the origin and the shader lights from
        // the eye.
        Matrix.multiplyMV(mLightPosInEyeSpace, 0, mViewMatrix, 0, mLightPosInModelSpace, 0);
        // Counts frames after a cast: spellMode clears spellRateCHK, and 30 frames later this sets
        // it again, allowing one cast per 30 frames.
        if (!spellRateCHK && ++spellRateCounter >= SPELL_RATE) {
            spellRateCHK = true;
            spellRateCounter = 0;
        }
        // A phase is drawn only while every flag above it is false, so setting a new phase needs
        // the earlier flags cleared.
        if (startMenu) {
            drawScreen(mTextureDataHandleMenu);
        } else if (phaseIntro) {
            // The picture climbs 0.05 a frame until the offset is no longer negative, then stays
            // put.
            if (introY < 0) introY += 0.05f;
            drawScrolled(mTextureDataHandleIntro, introY);
        } else if (phaseStats) {
            stats.drawStats();
        } else if (phaseGame) {
            drawGame();
        } else if (phaseMap) {
            mapa.drawMap();
        } else if (phaseCharacter) {
            inventory.drawInventory();
        } else if (phaseMagic) {
            magic.drawMagic();
        } else if (phaseCredits) {
            if (creditsY < 0) creditsY += 0.05f;
            drawScrolled(mTextureDataHandleCredits, creditsY);
        } else if (phaseLetter) {
            drawScreen(letterNo == 2 ? mTextureDataHandleLetterPage2 : mTextureDataHandleLetterPage1);
        } else if (phaseOutro) {
            drawScreen(mTextureDataHandleOutro);
        }
    }

    // ------------------------------------------------------------------ MESHES
    /**
     * The quad from -1 to 1 that every sprite, panel and screen is drawn with.
     */
    private static void drawQuad(float[] view) {
        // Six vertices, the quad's two triangles, drawn with the given view; the caller must set
        // mModelMatrix first.
        cube.drawMesh(mQuadPositions, mQuadColors, mQuadNormals, mQuadTextureCoordinates, view, 6);
    }

    /**
     * A quad of the GUI, drawn with an identity view and over everything drawn before it.
     */
    public static void drawGUI() {
        // The GUI quad is drawn without depth testing so it covers the world; depth testing is
        // turned back on for the next draw.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        drawQuad(mIdentityMatrix);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }

    /**
     * A quad in the world: gates, floor items, the blood mark, the spell book's background.
     */
    public static void drawGateMark() {
        drawQuad(mViewMatrix);
    }

    /**
     * The quad of a monster's sprite.
     */
    public static void MonsterLib() {
        drawQuad(mViewMatrix);
    }

    /**
     * The quad of one ice spike.
     */
    public static void drawIcespikes() {
        drawQuad(mViewMatrix);
    }

    /**
     * Places a GUI quad on the screen fraction (fx, fy), w by h fractions large, with the texture
     * that is bound.
     */
    public static void placeGUI(float fx, float fy, float w, float h) {
        // fx 0 is the left edge and fy 0 the top. With GUI_HALF 5.71, fx 0.5 and fy 0.03 give x 0
        // and y 5.37. The quad spans -1 to 1, so w and h are fractions of the screen's width and
        // height: w 0.2 covers 20% of the width.
        Matrix.setIdentityM(mModelMatrix, 0);
        Matrix.translateM(mModelMatrix, 0, (2 * fx - 1) * GUI_HALF * xySize, (1 - 2 * fy) * GUI_HALF, -10f);
        Matrix.scaleM(mModelMatrix, 0, w * GUI_HALF * xySize, h * GUI_HALF, 1f);
        drawGUI();
    }

    public static void drawPanel(int texture, float fx, float fy, float w, float h) {
        // onDrawFrame made texture unit 0 active, so the sampler is pointed at unit 0.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(mTextureUniformHandle, 0);
        placeGUI(fx, fy, w, h);
    }

    public static void drawScreen(int texture) {
        drawPanel(texture, 0.5f, 0.5f, 1f, 1f);
    }

    /**
     * A screen picture moved up by the offset in GUI units; it rises into place as the offset
     * grows to 0.
     */
    private static void drawScrolled(int texture, float offset) {
        // 2 * GUI_HALF is the screen's height in GUI units, so the offset becomes a screen
        // fraction. Offset -5 puts the centre at fy 0.94, 5 units below the middle; offset 0
        // centres the picture.
        drawPanel(texture, 0.5f, 0.5f - offset / (2 * GUI_HALF), 1f, 1f);
    }

    /**
     * Starts the model matrix with the camera: rotateDown, rotateLeft, then the move.
     */
    private static void worldMatrix() {
        Matrix.setIdentityM(mModelMatrix, 0);
        // The tilt is applied outermost, so the view pitches about the eye after the yaw.
        Matrix.rotateM(mModelMatrix, 0, (float) rotateDown, 1f, 0f, 0f);
        Matrix.rotateM(mModelMatrix, 0, rotateLeft, 0f, 1f, 0f);
        // The translation comes last, so the world moves before it turns about the player. With
        // moveRight at -8 * XWorld, tile x 2 at 16 units is brought back to 0.
        Matrix.translateM(mModelMatrix, 0, (float) moveRight, (float) moveUp, (float) moveFront);
    }

    /**
     * A quad standing on tile (x, y) at the given height and turned to the player.
     */
    private static void placeSprite(int texture, float x, float y, float height, float scale) {
        worldMatrix();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(mTextureUniformHandle, 0);
        // Tile coordinates become world units at 8 per tile; float input lets the skeleton be
        // drawn between tiles.
        Matrix.translateM(mModelMatrix, 0, x * 8f, height, y * 8f);
        // Undoes the camera's yaw, so the quad faces the view in every facing.
        Matrix.rotateM(mModelMatrix, 0, -rotateLeft, 0f, 1f, 0f);
        // The quad spans from -scale to scale around its height. An item at -3.2 with scale 0.8
        // and a monster at -2.6 with scale 1.4 both put their lower edge on the floor at -4.
        Matrix.scaleM(mModelMatrix, 0, scale, scale, scale);
    }

    // ------------------------------------------------------------------ TEXTURES
    public static int loadTexture(int resourceId) {
        // Each call creates a new handle, which is why every loader stores the returned value
        // again.
        final int[] handle = new int[1];
        GLES20.glGenTextures(1, handle, 0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Keeps the resource's pixel size; otherwise BitmapFactory scales it for the screen
        // density.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(mActivityContext.getResources(), resourceId, options);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle[0]);
        // Linear filtering with no mipmap levels, since none are generated.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // GL keeps its own copy after texImage2D, so the bitmap's memory can be freed immediately.
        bitmap.recycle();
        return handle[0];
    }

    /**
     * The menu picture with or without the Load row, as gameSaved says, and the credits.
     */
    public static void txtMenuReset() {
        // Reloaded whenever gameSaved may have changed, so that the Load row matches it. arrive
        // calls this before the outro.
        mTextureDataHandleMenu = loadTexture(gameSaved ? R.drawable.menu_save : R.drawable.menu_nosave);
        mTextureDataHandleCredits = loadTexture(R.drawable.credits);
    }

    public static void tdIntro() {
        mTextureDataHandleIntro = loadTexture(R.drawable.intro);
    }

    /**
     * The overlay of the screen-zone controls.
     */
    public static void tdCArrows() {
        mTextureDataHandleArrows = loadTexture(R.drawable.controls_zones);
    }

    /**
     * The dungeon's textures: walls, gates, floor, items, monsters, panels and the screens that
     * open from the game.
     */
    public void TextureMenager() {
        // An instance method, unlike the other loaders. onSurfaceCreated calls it only while
        // StartTest is set, and each call replaces every handle below.
        mTextureDataHandle = loadTexture(R.drawable.stonewall);
        mTextureDataHandleStoneWall2 = loadTexture(R.drawable.stonewall2);
        mTextureDataHandleBtnWallOn = loadTexture(R.drawable.btnwallon);
        mTextureDataHandleBtnWallOff = loadTexture(R.drawable.btnwalloff);
        mTextureDataHandleFloor = loadTexture(R.drawable.floor);
        mTextureDataHandleCeiling = loadTexture(R.drawable.ceiling);
        mTextureDataHandleGate = loadTexture(R.drawable.gate);
        mTextureDataHandleSkull = loadTexture(R.drawable.skull);
        mTextureDataHandleLetter = loadTexture(R.drawable.letter);
        mTextureDataHandleSkullDesc = loadTexture(R.drawable.skull_desc);
        mTextureDataHandleLetterDesc = loadTexture(R.drawable.letter_desc);
        mTextureDataHandleInventoryMark = loadTexture(R.drawable.inventorymark);
        mTextureDataHandleMonsterBlood = loadTexture(R.drawable.monsterblood);
        mTextureDataHandleTabletArrows = loadTexture(R.drawable.controls_tablet);
        mTextureDataHandleComment5 = loadTexture(R.drawable.comment5);
        mTextureDataHandleComment6 = loadTexture(R.drawable.comment6);
        mTextureDataHandleGameover = loadTexture(R.drawable.gameover);
        mTextureDataHandleStatsBkg = loadTexture(R.drawable.stats_bkg);
        mTextureDataHandleStatsProfDesc = loadTexture(R.drawable.stats_prof_desc);
        mTextureDataHandleStatsDesc = loadTexture(R.drawable.stats_desc);
        mTextureDataHandleCharacterBkg = loadTexture(R.drawable.character_bkg);
        mTextureDataHandleLetterPage1 = loadTexture(R.drawable.letter1_page);
        mTextureDataHandleLetterPage2 = loadTexture(R.drawable.letter2_page);
        mTextureDataHandleOutro = loadTexture(R.drawable.outro);
        mTextureDataHandleMapFloor = loadTexture(R.drawable.map_floor);
        mTextureDataHandleMapPlayer = loadTexture(R.drawable.map_player);
        int[] numbers = {R.drawable.num0, R.drawable.num1, R.drawable.num2, R.drawable.num3, R.drawable.num4,
                R.drawable.num5, R.drawable.num6, R.drawable.num7, R.drawable.num8, R.drawable.num9};
        // numbers[i] is the picture of digit i, so the handle array is indexed by digit.
        for (int i = 0; i < numbers.length; i++) mTextureDataHandleNumbers[i] = loadTexture(numbers[i]);
        int[] texts = {R.drawable.text0, R.drawable.text1, R.drawable.text2, R.drawable.text3, R.drawable.text4,
                R.drawable.text5, R.drawable.text6, R.drawable.text7, R.drawable.text8, R.drawable.text9,
                R.drawable.text10};
        // texts[i] belongs to level i; drawGame indexes by level, so levels 0 to 10 need eleven
        // pictures.
        for (int i = 0; i < texts.length; i++) mTextureDataHandleTexts[i] = loadTexture(texts[i]);
        mTextureDataHandleMonsterZombieF = loadTexture(R.drawable.zombie_f);
        mTextureDataHandleMonsterZombieB = loadTexture(R.drawable.zombie_b);
        mTextureDataHandleMonsterZombieL = loadTexture(R.drawable.zombie_l);
        mTextureDataHandleMonsterZombieR = loadTexture(R.drawable.zombie_r);
        mTextureDataHandleMonsterZombieF1 = loadTexture(R.drawable.zombie_f1);
        mTextureDataHandleMonsterZombieB1 = loadTexture(R.drawable.zombie_b1);
        mTextureDataHandleMonsterZombieL1 = loadTexture(R.drawable.zombie_l1);
        mTextureDataHandleMonsterZombieR1 = loadTexture(R.drawable.zombie_r1);
        mTextureDataHandleMonsterZombieA1 = loadTexture(R.drawable.zombie_a1);
        mTextureDataHandleMonsterZombieA2 = loadTexture(R.drawable.zombie_a2);
        mTextureDataHandleMonsterZombieA3 = loadTexture(R.drawable.zombie_a3);
        mTextureDataHandleMonsterZombieD = loadTexture(R.drawable.zombie_d);
        mTextureDataHandleMonsterDragonF = loadTexture(R.drawable.dragon_f);
        mTextureDataHandleMonsterDragonB = loadTexture(R.drawable.dragon_b);
        mTextureDataHandleMonsterDragonL = loadTexture(R.drawable.dragon_l);
        mTextureDataHandleMonsterDragonR = loadTexture(R.drawable.dragon_r);
        mTextureDataHandleMonsterDragonF1 = loadTexture(R.drawable.dragon_f1);
        mTextureDataHandleMonsterDragonB1 = loadTexture(R.drawable.dragon_b1);
        mTextureDataHandleMonsterDragonL1 = loadTexture(R.drawable.dragon_l1);
        mTextureDataHandleMonsterDragonR1 = loadTexture(R.drawable.dragon_r1);
        mTextureDataHandleMonsterDragonA1 = loadTexture(R.drawable.dragon_a1);
        mTextureDataHandleMonsterDragonA2 = loadTexture(R.drawable.dragon_a2);
        mTextureDataHandleMonsterDragonA3 = loadTexture(R.drawable.dragon_a3);
        mTextureDataHandleMonsterDragonD = loadTexture(R.drawable.dragon_d);
        mTextureDataHandleSkeleton = loadTexture(R.drawable.skeleton);
        // Kinds that drawEnemies draws as one still quad. Zombies and the dragon use the frame
        // handles above, and the skeleton uses mTextureDataHandleSkeleton.
        mTextureDataHandleMonsters.put(ANT.class, loadTexture(R.drawable.ant));
        mTextureDataHandleMonsters.put(smallANT.class, loadTexture(R.drawable.smallant));
        mTextureDataHandleMonsters.put(SPIDER.class, loadTexture(R.drawable.spider));
        mTextureDataHandleMonsters.put(SPIDERSMALL.class, loadTexture(R.drawable.spidersmall));
        mTextureDataHandleMonsters.put(BULGOT.class, loadTexture(R.drawable.bulgot));
        mTextureDataHandleMonsters.put(SCORPION.class, loadTexture(R.drawable.scorpion));
        mTextureDataHandleMonsters.put(UNDEADSPEARMAN.class, loadTexture(R.drawable.undeadspearman));
        mTextureDataHandleMonsters.put(SKELETONII.class, loadTexture(R.drawable.skeletonii));
        mTextureDataHandleMonsters.put(JIN.class, loadTexture(R.drawable.jin));
        mTextureDataHandleMonsters.put(DINO.class, loadTexture(R.drawable.dino));
        mTextureDataHandleMonsters.put(ZARD.class, loadTexture(R.drawable.zard));
    }

    /**
     * The spell book's textures and the effect of the selected spell.
     */
    public static void TextureSpellMenager() {
        // Called from onSurfaceCreated while a game runs, and from loadState once the selected
        // spell is known.
        mTextureDataHandleMagicBkg = loadTexture(R.drawable.magicbkg);
        mTextureDataHandleMagicLightning = loadTexture(R.drawable.magic_lightning);
        mTextureDataHandleMagicLightningSpellD2 = loadTexture(R.drawable.magic_lightning_d2);
        mTextureDataHandleMagicFireball = loadTexture(R.drawable.magic_fireball);
        mTextureDataHandleMagicFireballD2 = loadTexture(R.drawable.magic_fireball_d2);
        mTextureDataHandleMagicFirebolt = loadTexture(R.drawable.magic_firebolt);
        mTextureDataHandleMagicFireboltD2 = loadTexture(R.drawable.magic_firebolt_d2);
        mTextureDataHandleMagicIcespikes = loadTexture(R.drawable.magic_icespikes);
        mTextureDataHandleMagicIcespikesD2 = loadTexture(R.drawable.magic_icespikes_d2);
        mTextureDataHandleMagicHeal = loadTexture(R.drawable.magic_heal);
        mTextureDataHandleMagicHealD2 = loadTexture(R.drawable.magic_heal_d2);
        mTextureDataHandleMagicShield = loadTexture(R.drawable.magic_shield);
        mTextureDataHandleMagicShieldD2 = loadTexture(R.drawable.magic_shield_d2);
        mTextureDataHandleMagicLight = loadTexture(R.drawable.magic_light);
        mTextureDataHandleMagicLightD2 = loadTexture(R.drawable.magic_light_d2);
        mTextureDataHandleMagicVampiretouch = loadTexture(R.drawable.magic_vampiretouch);
        mTextureDataHandleMagicVampiretouchD2 = loadTexture(R.drawable.magic_vampiretouch_d2);
        mTextureDataHandleMagicFreeze = loadTexture(R.drawable.magic_freeze);
        mTextureDataHandleMagicFreezeD2 = loadTexture(R.drawable.magic_freeze_d2);
        mTextureDataHandleMagicIcebolt = loadTexture(R.drawable.magic_icebolt);
        mTextureDataHandleMagicIceboltD2 = loadTexture(R.drawable.magic_icebolt_d2);
        // The effect texture is loaded only when Ice spikes (4) is the selected spell at the time
        // of the call.
        if (magic.selectedSpell == 4) mTextureDataHandleSpellIceblast = loadTexture(R.drawable.spelliceblast);
    }

    public static int itemTexture(Item item) {
        // Skulls are built with Item(0), so letter 0 marks a skull.
        return item.letter == 0 ? mTextureDataHandleSkull : mTextureDataHandleLetter;
    }

    // ------------------------------------------------------------------ MUSIC, NEW GAME, SAVE
    /**
     * Stops what plays and starts the menu's track on the menu, else the game's.
     */
    public void changeMusic() {
        // Called on every new surface, so the track follows whether the menu or the game is
        // showing.
        if (startMenu) Audio.playMenu(mActivityContext);
        else Audio.playGame(mActivityContext);
    }

    /**
     * Gates closed, secret walls down and every item back on its tile.
     */
    private static void resetWorld() {
        // Closes all three gates for a new or loaded game.
        Brama100.Gate = false;
        Brama114.Gate = false;
        Brama156.Gate = false;
        for (int lvl = 0; lvl < secretWalls.length; lvl++) {
            boolean has = false;
            // A level gets a secret wall when any row contains an 's', '2' or '3' tile; otherwise
            // the slot is null, and drawLevel reads it only on those tiles.
            for (String row : Levels.MAPS[lvl]) has |= row.matches(".*[s23].*");
            secretWalls[lvl] = has ? new secret() : null;
        }
        // Every item goes back to its home tile state before a loaded game places the carried
        // ones.
        for (Item item : ITEMS) item.reset();
        // A fresh inventory and ice spikes, so nothing carried or cast survives; loadState refills
        // the slots after this.
        inventory = new Inventory();
        icespikes = new Icespikes();
        gameoverCheck = false;
        lookDown = false;
        // The tilt and game over are cleared together, since game over is what sets lookDown.
        rotateDown = 0;
        textOn = false;
        spellRateCHK = true;
    }

    /**
     * A fresh game on level 0: new stats and spell book, every spell known, the tutorial on.
     */
    public void newState() {
        // New stats and spell book first, then resetWorld, then the level, so enterLevel runs
        // against the fresh state.
        magic = new Magic();
        stats = new Stats();
        spell1 = spell2 = spell3 = spell4 = spell5 = spell6 = spell7 = spell8 = spell9 = spell10 = true;
        resetWorld();
        stopMoving();
        // Only level 0's enemies get their start tiles now; every other level's enemies are reset
        // when enterLevel enters that level.
        enterLevel(0);
        // The tutorial panels of level 0 are shown only in a new game; loadState turns them off.
        tutorial5Check = true;
        tutorial6Check = true;
        tutorial6Check1 = true;
        commentOn = true;
    }

    /**
     * Keys in the same order as the values array in saveState; loadState reads them by name.
     */
    private static final String[] STAT_KEYS = {"health", "exp", "strength", "dexterity", "magic", "vitality",
            "skillPoints", "charLevel", "mana"};

    /**
     * Writes the checkpoint: level, stats, mana, spells and inventory.
     */
    public static void saveState() {
        // Each call writes the whole checkpoint over the previous one.
        SharedPreferences.Editor e = prefs().edit();
        e.putBoolean("saved", true);
        e.putInt("level", level);
        int[] values = {stats.health, stats.exp, stats.strength, stats.dexterity, stats.magic, stats.vitality,
                stats.skillPoints, stats.charLevel, magic.mana};
        // Pairs STAT_KEYS[i] with values[i]: index 0 stores health, and index 8 stores mana.
        for (int i = 0; i < STAT_KEYS.length; i++) e.putInt(STAT_KEYS[i], values[i]);
        e.putBoolean("startStats", stats.startStats);
        e.putBoolean("lvlUp", stats.lvlUp);
        e.putInt("selectedSpell", magic.selectedSpell);
        boolean[] spells = {spell1, spell2, spell3, spell4, spell5, spell6, spell7, spell8, spell9, spell10};
        for (int i = 0; i < spells.length; i++) e.putBoolean("spell" + (i + 1), spells[i]);
        // Each item: its slot 1 to 10, 0 when not carried, -1 when used up.
        for (int i = 0; i < ITEMS.length; i++) {
            // A skull in slots[2] is saved as 3, a used-up one as -1, and one lying on the floor
            // as 0.
            int slot = ITEMS[i].gone ? -1 : 0;
            for (int s = 0; s < inventory.slots.length; s++) if (inventory.slots[s] == ITEMS[i]) slot = s + 1;
            e.putInt("item" + i, slot);
        }
        // apply writes in the background, while gameSaved switches the menu's Load row straight
        // away.
        e.apply();
        gameSaved = true;
    }

    /**
     * Restores the checkpoint, with the player at the level's start and its enemies at theirs.
     */
    public void loadState() {
        // Starts from fresh state and resetWorld, so nothing of the running game carries over.
        SharedPreferences p = prefs();
        magic = new Magic();
        stats = new Stats();
        resetWorld();
        // Base attributes are read first, so that updateStats and resetStatsBackup work from the
        // saved values.
        stats.strength = p.getInt("strength", 10);
        stats.dexterity = p.getInt("dexterity", 10);
        stats.magic = p.getInt("magic", 10);
        stats.vitality = p.getInt("vitality", 10);
        stats.updateStats();
        stats.resetStatsBackup();
        // Read after updateStats, whose result becomes the default, so a saved health replaces it.
        stats.health = p.getInt("health", stats.health);
        stats.exp = p.getInt("exp", 0);
        stats.skillPoints = p.getInt("skillPoints", 0);
        stats.charLevel = p.getInt("charLevel", 0);
        stats.startStats = p.getBoolean("startStats", false);
        stats.lvlUp = p.getBoolean("lvlUp", true);
        // A save without mana starts with full mana.
        magic.mana = p.getInt("mana", magic.manaMax);
        magic.selectedSpell = p.getInt("selectedSpell", 0);
        spell1 = p.getBoolean("spell1", true);
        spell2 = p.getBoolean("spell2", true);
        spell3 = p.getBoolean("spell3", true);
        spell4 = p.getBoolean("spell4", true);
        spell5 = p.getBoolean("spell5", true);
        spell6 = p.getBoolean("spell6", true);
        spell7 = p.getBoolean("spell7", true);
        spell8 = p.getBoolean("spell8", true);
        spell9 = p.getBoolean("spell9", true);
        spell10 = p.getBoolean("spell10", true);
        // Decodes saveState's numbers: a negative value marks the item used up, a positive n puts
        // it in slots[n - 1] as docked, and 0 leaves it as resetWorld left it.
        for (int i = 0; i < ITEMS.length; i++) {
            int slot = p.getInt("item" + i, 0);
            ITEMS[i].gone = slot < 0;
            if (slot > 0) {
                inventory.slots[slot - 1] = ITEMS[i];
                ITEMS[i].docked = true;
            }
        }
        // A loaded game shows no tutorial panels.
        tutorial5Check = tutorial6Check = tutorial6Check1 = commentOn = false;
        stopMoving();
        // The player starts on the saved level's start tile. arrive saves right after entering a
        // level, so a save made there resumes at the same spot.
        enterLevel(p.getInt("level", 0));
        // Loaded again now that selectedSpell is restored, so a saved Ice spikes gets its effect
        // texture.
        TextureSpellMenager();
    }

    /**
     * Lets go of every move flag, as a new game or a loaded one starts standing.
     */
    private void stopMoving() {
        // Clearing runIntoWallTest also lets the next blocked step play the error sound again.
        moveAhead = moveBack = moveR = moveL = walkCheck = runIntoWallTest = false;
    }

    // ------------------------------------------------------------------ LEVELS
    /**
     * Puts the player on the level's start facing 1, and its enemies back on their start tiles
     * with their first health.
     */
    public static void enterLevel(int lvl) {
        // Set first, because the rest of the game reads level for this map.
        level = lvl;
        String[] rows = Levels.MAPS[lvl];
        int enemy = 0;
        for (int row = 0; row < rows.length; row++) {
            for (int column = 0; column < rows[row].length(); column++) {
                // The same origin shift as the static block, so map columns and rows become tile
                // coordinates.
                int x = column + Levels.ORIGIN_X[lvl], y = row + Levels.ORIGIN_Y[lvl];
                char t = rows[row].charAt(column);
                if (t == '@') {
                    XWorld = x;
                    YWorld = y;
                } else if (t == 'e') {
                    // The n-th 'e' tile in reading order takes ENEMIES[lvl][n]; a level needs at
                    // least as many entries as it has 'e' tiles.
                    resetEnemy(ENEMIES[lvl][enemy++], x, y);
                }
            }
        }
        // Facing 1 with yaw 0 and no turn pending, so a turn cut short on the old level does not
        // carry over.
        kierunek = 1;
        rotateLeft = rotateTarget = 0;
        // The camera jumps straight to the start tile with no slide: start tile x 3 gives
        // moveRight -24.
        moveRight = -8 * XWorld;
        moveFront = -8 * YWorld;
        walking = false;
        textOn = false;
        // The level-1 skeleton starts fresh each time that level is entered.
        if (lvl == 1) skeleton = new SKELETON();
    }

    private static void resetEnemy(Object enemy, int x, int y) {
        // Enemy subclasses reset through resetState; the zombie and the dragon are reset field by
        // field below.
        if (enemy instanceof Enemy) {
            ((Enemy) enemy).resetState(x, y);
        } else if (enemy instanceof ZOMBIE) {
            ZOMBIE z = (ZOMBIE) enemy;
            z.resetState();
            z.EnemyXpos = x;
            z.EnemyYpos = y;
            // xMonster is in world units, 8 per tile, the scale placeSprite uses.
            z.xMonster = z.xMonsterMax = z.xMonsterOld = x * 8;
            z.yMonster = z.yMonsterMax = z.yMonsterOld = y * 8;
            // A fresh ZOMBIE is built only to read its starting health; the dragon below does the
            // same.
            z.Health = new ZOMBIE().Health;
            z.alive = true;
            z.hit = false;
        } else if (enemy instanceof DRAGON) {
            DRAGON d = (DRAGON) enemy;
            d.resetState();
            d.EnemyXpos = x;
            d.EnemyYpos = y;
            d.xMonster = d.xMonsterMax = d.xMonsterOld = x * 8;
            d.yMonster = d.yMonsterMax = d.yMonsterOld = y * 8;
            d.Health = new DRAGON().Health;
            d.alive = true;
            d.hit = false;
        }
    }

    /**
     * The living enemy of the level on (x, y), or null.
     */
    public static Object enemyAt(int lvl, int x, int y) {
        // The skeleton is checked first and counts only on level 1 while its Health is above 0.
        if (lvl == 1 && skeleton.Health > 0 && skeleton.EnemyXpos == x && skeleton.EnemyYpos == y) {
            return skeleton;
        }
        for (Object enemy : ENEMIES[lvl]) {
            if (enemy instanceof Enemy) {
                Enemy e = (Enemy) enemy;
                if (e.Health > 0 && e.EnemyXpos == x && e.EnemyYpos == y) return e;
            } else if (enemy instanceof ZOMBIE) {
                ZOMBIE z = (ZOMBIE) enemy;
                if (z.Health > 0 && z.EnemyXpos == x && z.EnemyYpos == y) return z;
            } else {
                DRAGON d = (DRAGON) enemy;
                if (d.Health > 0 && d.EnemyXpos == x && d.EnemyYpos == y) return d;
            }
        }
        return null;
    }

    /**
     * True when a closed gate stands between the two tiles.
     */
    public static boolean gateBetween(int lvl, int ax, int ay, int bx, int by) {
        // attackMode uses this so a blow does not pass a closed gate.
        for (Brama gate : new Brama[]{Brama100, Brama114, Brama156}) {
            if (!gate.Gate && gate.between(lvl, ax, ay, bx, by)) return true;
        }
        return false;
    }

    /**
     * True when a secret wall stands on (x, y) and has not risen yet.
     */
    public static boolean secretWallBlocks(int lvl, int x, int y) {
        char t = Levels.tile(lvl, x, y);
        // The three secret tile kinds share the level's one wall, which blocks until its z reaches
        // 6.
        return (t == 's' || t == '2' || t == '3') && secretWalls[lvl].z < 6;
    }

    /**
     * Which of the level's three buttons the 'b' tile (x, y) is: 0, 1 or 2 in reading order.
     */
    private static int buttonIndex(int lvl, int x, int y) {
        // Counts the level's 'b' tiles in reading order, so the first one met is 0; returns -1
        // when (x, y) is not a 'b' tile.
        int n = 0;
        String[] rows = Levels.MAPS[lvl];
        for (int row = 0; row < rows.length; row++) {
            for (int column = 0; column < rows[row].length(); column++) {
                if (rows[row].charAt(column) != 'b') continue;
                if (column + Levels.ORIGIN_X[lvl] == x && row + Levels.ORIGIN_Y[lvl] == y) return n;
                n++;
            }
        }
        return -1;
    }

    private static boolean buttonOn(secret wall, int n) {
        // n 0, 1 and 2 read secret, secret1 and secret2; any other n falls through to secret2.
        return n == 0 ? wall.secret : n == 1 ? wall.secret1 : wall.secret2;
    }

    // ------------------------------------------------------------------ THE PLAYER
    public void turnRight() {
        // Facings cycle 1, 2, 3, 4, 1. The target grows by 90, and updatePlayer turns the view
        // toward it.
        kierunek = kierunek % 4 + 1;
        rotateTarget += 90;
    }

    public void turnLeft() {
        // (kierunek + 2) % 4 + 1 steps back one facing: 1 gives 4, 2 gives 1, and 4 gives 3. Two
        // presses before a turn ends add up to 180.
        kierunek = (kierunek + 2) % 4 + 1;
        rotateTarget -= 90;
    }

    /**
     * One frame of the player: the turn under way, the step under way, or a new step for the
     * move flag that is held.
     */
    private void updatePlayer() {
        if (rotateLeft != rotateTarget) {
            // The turn runs alongside a step; yaw and slide are independent.
            rotateLeft += Integer.signum(rotateTarget - rotateLeft) * TURN_SPEED;
            // Normalised only when the turn ends, with the target moved with it. A left turn from
            // 0 ends at -90, and both become 270.
            if (rotateLeft == rotateTarget) rotateLeft = rotateTarget = (rotateLeft % 360 + 360) % 360;
        }
        if (walking) {
            moveRight = slide(moveRight, -8 * XWorld);
            moveFront = slide(moveFront, -8 * YWorld);
            // slide snaps to the target when within 0.5, so exact equality is reached.
            if (moveRight == -8 * XWorld && moveFront == -8 * YWorld) {
                walking = false;
                walkCheck = false;
                // Called once per finished step, after the flags are cleared.
                arrive();
            }
            // No new move starts while one is under way, so a held flag gives one step per 16
            // frames.
            return;
        }
        // The move is relative to the facing. Facing 1, back gives 3, right gives 2 and left gives
        // 4.
        int direction = moveAhead ? kierunek : moveBack ? (kierunek + 1) % 4 + 1
                : moveR ? kierunek % 4 + 1 : moveL ? (kierunek + 2) % 4 + 1 : 0;
        if (direction == 0) return;
        int x = XWorld + DX[direction], y = YWorld + DY[direction];
        // The target tile is taken at once when allowed, and the camera slides after it over the
        // next frames.
        if (posenemy.posReturn(level, x, y, XWorld, YWorld)) {
            XWorld = x;
            YWorld = y;
            walking = true;
            walkCheck = true;
        } else {
            // A blocked move plays the error sound only on its first try.
            if (!runIntoWallTest) Audio.playErrorSound(mActivityContext);
            runIntoWallTest = true;
            walkCheck = false;
        }
    }

    /**
     * Moves value 0.5 toward target and snaps once within 0.5: from -16 to -24 takes 16 frames.
     */
    private static double slide(double value, double target) {
        if (Math.abs(target - value) <= STEP_SPEED) return target;
        return value + Math.signum(target - value) * STEP_SPEED;
    }

    /**
     * The step has ended on (XWorld, YWorld): items there are taken, and the exit leads on.
     */
    private void arrive() {
        // Every free item on the tile goes to the inventory at the end of each step.
        for (Item item : ITEMS) {
            if (!item.docked && !item.gone && item.level == level && item.x == XWorld && item.y == YWorld) {
                inventory.add(item);
            }
        }
        // Nothing more happens unless the tile is the exit '>'.
        if (Levels.tile(level, XWorld, YWorld) != '>') return;
        // Level 10 is the last of the eleven maps: its exit ends the game with the outro and its
        // track.
        if (level == 10) {
            phaseGame = false;
            phaseOutro = true;
            txtMenuReset();
            Audio.playOutro(mActivityContext);
        } else {
            // enterLevel runs before saveState, so the checkpoint stores the new level number.
            enterLevel(level + 1);
            saveState();
        }
    }

    /**
     * Talk: closes the text panel, or acts on the tile the player faces: a gate opens or closes,
     * a secret wall's button is pressed, else the level's text panel opens.
     */
    public void switchMode() {
        // While a text panel is open, talking only closes it.
        if (textOn) {
            textOn = false;
            return;
        }
        // The tile ahead, found from the facing with DX and DY: facing 2 from (0, 0) gives (1, 0).
        int x = XWorld + DX[kierunek], y = YWorld + DY[kierunek];
        // Gates are checked first: a gate between the two tiles flips whatever else the tile
        // holds.
        for (Brama gate : new Brama[]{Brama100, Brama114, Brama156}) {
            if (gate.between(level, XWorld, YWorld, x, y)) {
                gate.Gate = !gate.Gate;
                return;
            }
        }
        char t = Levels.tile(level, x, y);
        // An 's' tile is switched on only; talking to it again leaves it on.
        if (t == 's') {
            secretWalls[level].secret = true;
        } else if (t == 'b') {
            secret wall = secretWalls[level];
            int n = buttonIndex(level, x, y);
            // Buttons toggle, so pressing one twice undoes it.
            if (n == 0) wall.secret = !wall.secret;
            else if (n == 1) wall.secret1 = !wall.secret1;
            else wall.secret2 = !wall.secret2;
        } else {
            // Any other tile ahead, including floor, opens the level's text panel.
            textOn = true;
        }
    }

    /**
     * The player's blow on the living enemy on the tile ahead.
     */
    public void attackMode() {
        // Attacks only the tile ahead.
        int x = XWorld + DX[kierunek], y = YWorld + DY[kierunek];
        Object enemy = enemyAt(level, x, y);
        if (enemy == null || gateBetween(level, XWorld, YWorld, x, y)) return;
        // nextInt(n) gives 0 to n - 1, so strength 10 deals 10 to 19.
        int damage = stats.strength + r.nextInt(stats.strength);
        // Each kind is changed through its own type, since they share no type here; the skeleton
        // gets no hit flag.
        if (enemy instanceof Enemy) {
            ((Enemy) enemy).Health -= damage;
            ((Enemy) enemy).hit = true;
        } else if (enemy instanceof ZOMBIE) {
            ((ZOMBIE) enemy).Health -= damage;
            ((ZOMBIE) enemy).hit = true;
        } else if (enemy instanceof DRAGON) {
            ((DRAGON) enemy).Health -= damage;
            ((DRAGON) enemy).hit = true;
        } else {
            ((SKELETON) enemy).Health -= damage;
        }
    }

    /**
     * Casts the selected spell: Ice spikes (4), Vampire touch (8) or Freeze (9, at the price of
     * Ice spikes). When the mana is short a docked skull is used first.
     */
    public void spellMode() {
        // Refused silently while the 30-frame wait after the last cast runs.
        if (!spellRateCHK) return;
        int spell = magic.selectedSpell;
        // Freeze (9) costs what Ice spikes costs; any other spell costs 0 and is refused below.
        int cost = spell == 4 || spell == 9 ? icespikes.manaCost : spell == 8 ? vampiretouch.manaCost : 0;
        // checkSkulls runs only when the mana is short, and the mana is compared again after it.
        if (cost > 0 && magic.mana < cost) vampiretouch.checkSkulls();
        if (cost == 0 || magic.mana < cost) {
            Audio.playErrorSound(mActivityContext);
            return;
        }
        // The mana is taken before the effect starts.
        magic.mana -= cost;
        if (spell == 4) {
            // Ice spikes start from the player's tile and facing; icespikesUpdate carries on from
            // there.
            icespikes.xpos = XWorld;
            icespikes.ypos = YWorld;
            icespikes.direction = kierunek;
            icespikes.icespikesUpdate();
        } else if (spell == 8) {
            vampiretouch.vampiretouchUpdate();
        } else {
            // Freeze acts only on a zombie or the dragon on the tile ahead; the mana is spent even
            // when neither stands there.
            Object enemy = enemyAt(level, XWorld + DX[kierunek], YWorld + DY[kierunek]);
            if (enemy instanceof ZOMBIE) ((ZOMBIE) enemy).freeze = true;
            if (enemy instanceof DRAGON) ((DRAGON) enemy).freeze = true;
        }
        // onDrawFrame sets spellRateCHK again 30 frames later.
        spellRateCHK = false;
        spellRateCounter = 0;
    }

    // ------------------------------------------------------------------ DRAWING THE GAME
    private void drawGame() {
        // The view tilts while lookDown is set, also at game over, which sets it.
        if (lookDown && rotateDown < LOOK_DOWN) rotateDown += 2;
        else if (!lookDown && rotateDown > 0) rotateDown -= 2;
        // Once game over is set the player stops moving; here only resetWorld clears it.
        if (!gameoverCheck) {
            updatePlayer();
            // The first frame with health at 0 or below sets game over and starts the tilt.
            if (stats.health <= 0) {
                gameoverCheck = true;
                lookDown = true;
            }
        }
        // Recomputed every frame: on level 0, comment 5 shows while tutorial5Check is set, else
        // comment 6 while tutorial6Check is set.
        commentOn = level == 0 && (tutorial5Check || tutorial6Check);
        // The world is drawn first with depth testing, and the GUI panels after it.
        drawLevel();
        if (!gameoverCheck) drawEnemies();
        if (icespikes.icespikesGFX) icespikes.drawIcespikes();
        // The controls overlay fills the whole screen above the world.
        drawScreen(tabletMode ? mTextureDataHandleTabletArrows : mTextureDataHandleArrows);
        // Centred at the top, 3% down, 20% of the width and 6% of the height.
        if (level == 0 && tutorial6Check1) drawPanel(mTextureDataHandleInventoryMark, 0.5f, 0.03f, 0.2f, 0.06f);
        if (textOn) drawPanel(mTextureDataHandleTexts[level], 0.5f, 0.5f, 0.8f, 0.4f);
        if (commentOn) {
            drawPanel(tutorial5Check ? mTextureDataHandleComment5 : mTextureDataHandleComment6,
                    0.5f, 0.25f, 0.8f, 0.2f);
        }
        // The game over panel is drawn last, over every other panel.
        if (gameoverCheck) drawPanel(mTextureDataHandleGameover, 0.5f, 0.5f, 0.8f, 0.4f);
    }

    /**
     * Floor and ceiling under floor tiles, wall faces toward floor, buttons, secret walls, closed
     * gates and the items on the floor.
     */
    private void drawLevel() {
        // Every map tile is visited each frame; what is drawn depends on the tile and its four
        // neighbours.
        String[] rows = Levels.MAPS[level];
        for (int row = 0; row < rows.length; row++) {
            for (int column = 0; column < rows[row].length(); column++) {
                int x = column + Levels.ORIGIN_X[level], y = row + Levels.ORIGIN_Y[level];
                char t = rows[row].charAt(column);
                // floorNS means floor at y-1 or y+1, and floorEW means floor at x-1 or x+1;
                // together they choose the wall planes and the secret wall's turn.
                boolean floorNS = Levels.isFloor(level, x, y - 1) || Levels.isFloor(level, x, y + 1);
                boolean floorEW = Levels.isFloor(level, x - 1, y) || Levels.isFloor(level, x + 1, y);
                // Secret walls turn 90 degrees when floor lies to the east or west.
                int rot = floorEW ? 90 : 0;
                if (Levels.isFloor(level, x, y)) {
                    // Floor at -4 and ceiling at 4, half a tile below and above the centre.
                    drawFlat(mTextureDataHandleFloor, x, y, -4f);
                    drawFlat(mTextureDataHandleCeiling, x, y, 4f);
                } else {
                    // A wall tile with floor on both axes gets both planes.
                    if (floorNS) drawWall(x, y, 0);
                    if (floorEW) drawWall(x, y, 90);
                    if (t == 'b') drawButton(x, y);
                }
                // Null on levels without secret tiles; it is read only on 's', '2' and '3' tiles.
                secret wall = secretWalls[level];
                if (t == 's') wall.drawSecretWall(x, y, rot, wall.secret);
                else if (t == '2') wall.drawSecretWall2(x, y, rot, wall.secret, wall.secret1, wall.secret2);
                else if (t == '3') wall.drawSecretWall3(x, y, rot, wall.secret, wall.secret1, wall.secret2);
            }
        }
        for (Brama gate : new Brama[]{Brama100, Brama114, Brama156}) {
            // Only the gates of this level that are closed are drawn.
            if (gate.level != level || gate.Gate) continue;
            worldMatrix();
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandleGate);
            GLES20.glUniform1i(mTextureUniformHandle, 0);
            // Placed at the midpoint between the two tiles: a gate from (1, 4) to (2, 4) lands at
            // x 12 and z 16.
            Matrix.translateM(mModelMatrix, 0, (gate.x1 + gate.x2) * 4f, 0f, (gate.y1 + gate.y2) * 4f);
            // Tiles that differ in x get the gate turned to stand across the x axis.
            if (gate.x1 != gate.x2) Matrix.rotateM(mModelMatrix, 0, 90f, 0f, 1f, 0f);
            // Scaled by 4, the quad is 8 by 8, one tile face.
            Matrix.scaleM(mModelMatrix, 0, 4f, 4f, 1f);
            drawGateMark();
        }
        for (Item item : ITEMS) {
            // Only items neither carried nor used up are drawn, on their own level.
            if (!item.docked && !item.gone && item.level == level) {
                placeSprite(itemTexture(item), item.x, item.y, -3.2f, 0.8f);
                drawGateMark();
            }
        }
    }

    /**
     * Turned flat about x and scaled to 8 by 8, so one quad covers the tile.
     */
    private static void drawFlat(int texture, int x, int y, float height) {
        worldMatrix();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(mTextureUniformHandle, 0);
        Matrix.translateM(mModelMatrix, 0, x * 8f, height, y * 8f);
        Matrix.rotateM(mModelMatrix, 0, 90f, 1f, 0f, 0f);
        Matrix.scaleM(mModelMatrix, 0, 4f, 4f, 1f);
        drawGateMark();
    }

    /**
     * A plane through the tile's centre: rot 0 faces the tiles at y-1 and y+1, and rot 90 faces
     * those at x-1 and x+1.
     */
    private static void drawWall(int x, int y, int rot) {
        worldMatrix();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandle);
        GLES20.glUniform1i(mTextureUniformHandle, 0);
        Matrix.translateM(mModelMatrix, 0, x * 8f, 0f, y * 8f);
        Matrix.rotateM(mModelMatrix, 0, rot, 0f, 1f, 0f);
        cube.drawPlane(12);
    }

    /**
     * A button of the level's three-button wall, on the face of its wall tile toward the floor.
     */
    private static void drawButton(int x, int y) {
        // The first facing from 1 to 3 whose neighbour is floor; 4 when none of them is.
        int side = 1;
        while (side < 4 && !Levels.isFloor(level, x + DX[side], y + DY[side])) side++;
        // Yaw by side: 1 (y-1) gives 180, 2 (x+1) gives 90, 3 (y+1) gives 0 and 4 (x-1) gives 270;
        // index 0 is unused.
        int[] turn = {0, 180, 90, 0, 270};
        worldMatrix();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, buttonOn(secretWalls[level], buttonIndex(level, x, y))
                ? mTextureDataHandleBtnWallOn : mTextureDataHandleBtnWallOff);
        GLES20.glUniform1i(mTextureUniformHandle, 0);
        // 4.01 puts the button just past the half tile, on the face toward the floor.
        Matrix.translateM(mModelMatrix, 0, x * 8f + DX[side] * 4.01f, 0f, y * 8f + DY[side] * 4.01f);
        Matrix.rotateM(mModelMatrix, 0, turn[side], 0f, 1f, 0f);
        secret.drawSecretButton2();
    }

    /**
     * Every enemy of the level: zombies and the dragon update themselves as they are drawn, the
     * skeleton walks by its own rules, the others stand with the blood mark for a while after a
     * hit.
     */
    private void drawEnemies() {
        // Walks the level's ENEMIES list in order each frame; game over skips this method.
        for (Object enemy : ENEMIES[level]) {
            if (enemy instanceof ZOMBIE) {
                ZOMBIE z = (ZOMBIE) enemy;
                // Zombies and the dragon are passed to their own draw methods every frame, without
                // the health check used below.
                z.drawZombie(z.EnemyXpos, z.EnemyYpos, MONSTER_HEIGHT, z, level);
            } else if (enemy instanceof DRAGON) {
                DRAGON d = (DRAGON) enemy;
                d.drawDragon(d.EnemyXpos, d.EnemyYpos, MONSTER_HEIGHT, d, level);
            } else {
                Enemy e = (Enemy) enemy;
                if (e.Health <= 0) continue;
                // While hit is set, the counter runs each frame; at 8 it resets and hit clears.
                // The blood shows on counts 2 to 7, six frames.
                if (e.hit && ++e.hitcounter >= 8) {
                    e.hitcounter = 0;
                    e.hit = false;
                }
                // A kind with no loaded texture gets handle 0.
                placeSprite(mTextureDataHandleMonsters.getOrDefault(e.getClass(), 0), e.EnemyXpos, e.EnemyYpos,
                        MONSTER_HEIGHT, 1.4f);
                MonsterLib();
                if (e.hitcounter >= 2) {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandleMonsterBlood);
                    // Offsets in the sprite's own scaled space: 0.4 up and 0.1 toward the view, so
                    // the mark sits in front of the sprite.
                    Matrix.translateM(mModelMatrix, 0, 0f, 0.4f, 0.1f);
                    Matrix.scaleM(mModelMatrix, 0, 0.55f, 0.55f, 0.55f);
                    drawGateMark();
                }
            }
        }
        // The skeleton is separate from ENEMIES and is drawn only on level 1 while alive.
        if (level == 1 && skeleton.Health > 0) {
            skeleton.updateEnemy();
            // MATRIX SMOOTH MOVE, as the zombie's: the drawn position follows the step by 0.4 a frame up to its tile
            skeleton.xMonster += Math.max(-0.4, Math.min(0.4, skeleton.xMonsterMax - skeleton.xMonster));
            // At 0.4 a frame, an 8-unit step takes 20 frames.
            skeleton.yMonster += Math.max(-0.4, Math.min(0.4, skeleton.yMonsterMax - skeleton.yMonster));
            // Divided back to tile units, since placeSprite multiplies by 8.
            placeSprite(mTextureDataHandleSkeleton, (float) skeleton.xMonster / 8, (float) skeleton.yMonster / 8,
                    MONSTER_HEIGHT, 1.4f);
            MonsterLib();
        }
    }
}
