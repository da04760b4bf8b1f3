/*
 * Runs one zombie enemy on a grid level: how it wanders, chases and attacks, the damage it deals
 * to the player, the experience it gives on death, and how its sprite is textured and placed.
 * drawZombie is the per-frame entry point. It advances the hit flash and freeze timers, calls
 * updateEnemy while Health is positive, eases the drawn position 0.4 per axis toward its target,
 * then builds the model matrix and binds a texture chosen from the player's position and heading.
 * updateEnemy refreshes the grid distance on each call but makes a movement or mode decision only
 * every enemyUpdtSpeed calls, while ZombieAttack is ticked on each call once an attack has begun.
 * A cell step shifts the drawn target by 8 units; the close step and the attack lunge each shift
 * it by 3, and later code takes those 3 units back. Player position, heading, stats, audio,
 * textures and the model matrix are all reached through static fields of GameTestRenderer.
 */
package com.welrivik.enemies;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.welrivik.GameTestRenderer;

import java.util.Random;

public class ZOMBIE {

    /**
     * Absolute grid distance on each axis between this zombie's cell and the player's, refreshed
     * at each updateEnemy call; the mode and attack tests and the step sounds read these cached
     * values.
     */
    public int Xdist, Ydist;
    /**
     * While true, drawZombie skips updateEnemy and counts freezecounter instead, except while
     * attackRate is 1 to 17, so an attack under way keeps being ticked; it clears itself once the
     * counter reaches 150 * stats.magic / 10.
     */
    public Boolean freeze = false;
    // ZOMBIE
    int zombieExp = 85;
    /**
     * Number of updateEnemy calls per movement decision: enemyUpdt counts up on each call and a
     * decision runs when it equals 37, so with one call per drawn frame the zombie steps or turns
     * once every 37 frames.
     */
    int enemyUpdtSpeed = 37;
    /**
     * Upper bound of the attackRate cycle in ZombieAttack: once attackRate reaches 49 it is set to
     * -1, and the increment at the end of that call makes it 0, ready for the next lunge.
     */
    int attackspeed = 49;
    /**
     * Hit threshold against r.nextInt(100), which gives 0 to 99; the test is <=, so 63 of the 100
     * values hit, a 63 percent chance.
     */
    int toHit = 62;
    /**
     * Damage before armor is r.nextInt(atkSpread) + atkMin, so with 13 and 22 it lies between 22
     * and 34 inclusive.
     */
    int atkMin = 22;
    /**
     * Count of distinct damage values from atkMin upward; Random.nextInt throws
     * IllegalArgumentException unless this is positive.
     */
    int atkSpread = 13;
    /**
     * True after upClose has moved the drawn target 3 units toward the facing; it stops
     * updateEnemy from calling upClose again, and outClose or a cell step through the offset
     * clears it.
     */
    public Boolean upCloseCheck = false;
    /**
     * Cleared once by ZombieOff when Health drops to zero or below; drawZombie then binds the dead
     * texture and stops advancing the hit flash.
     */
    public Boolean alive = true;
    /**
     * While true and alive, drawZombie advances hitcounter once per frame; at 8 the counter
     * returns to 0 and hit is cleared, and the blood overlay shows while hitcounter is 2 or more.
     */
    public Boolean hit = false;
    /**
     * hitcounter times the hit flash and freezecounter times the freeze; both count drawComputer
     * calls, one per drawn frame, not decision ticks.
     */
    int hitcounter=0,
            freezecounter = 0;
    /**
     * False from the start of a lunge (attackRate 0) until the pull-back (attackRate 17); while
     * false, updateEnemy calls ZombieAttack on each call, walkTest cannot switch on, and
     * drawZombie may show the attack frames.
     */
    Boolean attackFinished = true;
    public Boolean walkTest = false;
    /**
     * Starts at 125 and resetState does not restore it; when it is zero or less drawZombie stops
     * updating the zombie and calls ZombieOff instead.
     */
    public int Health = 125;

    public Boolean walkFrameToggle = false;
    int walkFrameCounter = 0;

    /**
     * xMonster and yMonster are the drawn position in model units, eased 0.4 per frame toward
     * xMonsterMax and yMonsterMax, the target. A cell step moves the target 8 units; the close
     * step and the lunge move it 3. The Old pair keeps last call's drawn position for the walkTest
     * comparison. The starting y of 32 matches EnemyYpos 4 at 8 units per cell.
     */
    public double xMonster = 0, yMonster = 32, xMonsterMax = 0, yMonsterMax = 32, xMonsterOld = 0, yMonsterOld = 32;
    /**
     * The offsets record the 3-unit close step so it can be taken back. rotEnemy is the Y-axis
     * turn in degrees used when drawing. kierEnemy is the facing from 1 to 4: 1 steps EnemyYpos
     * down, 2 steps EnemyXpos up, 3 steps EnemyYpos up and 4 steps EnemyXpos down.
     */
    public int xMonsterOffset = 0, yMonsterOffset = 0, rotEnemy = 0, kierEnemy = 1, EnemyXpos = 0, EnemyYpos = 4;

    /**
     * A single source for the wander and chase coin flips and for the hit and damage rolls.
     */
    Random r = new Random();
    /**
     * enemyUpdt counts calls toward the next decision; lastEnemyRot records the last action for
     * NeutralMode: 0 after a step, 1 after a left turn, 2 after a right turn.
     */
    int enemyUpdt = 0, lastEnemyRot = 0;

    /**
     * The chase flag. checkAgrrMode sets and clears it with different entry and exit distances,
     * and AgrrMode() can also clear it when no cell toward the player is open.
     */
    Boolean AgrrMode = false;
    /**
     * Set by AgrrMode once the zombie stands next to the player and faces them; while it is set,
     * updateEnemy makes the close step and the decision tick only checks whether the player has
     * moved away.
     */
    public Boolean AttackMode = false;

    /**
     * The last damage rolled before armor; it stays between rolls and resetState sets it back to
     * 0.
     */
    int damageRoll = 0;

    /**
     * Each flag is false while the lunge on its axis and sign is out: xf for facing 2, xb for 4,
     * yf for 3, yb for 1.
     */
    boolean returnFromAttackxf = true,
            returnFromAttackxb = true,
            returnFromAttackyf = true,
            returnFromAttackyb = true;

    /**
     * Tick counter of the attack cycle: 0 starts the lunge, 10 rolls the hit, 17 pulls back, and
     * from 18 it keeps counting until it wraps at attackspeed. drawZombie also reads it to pick
     * the attack frames and to let a frozen zombie finish an attack.
     */
    public int attackRate = 0;

    /**
     * Flips on each step taken while the distance sum is below 4, so the moan plays on every other
     * such step.
     */
    Boolean moan = false;

    /**
     * Puts position, facing, modes and the attack cycle back to their starting values: cell (0,
     * 4), drawn position (0, 32), facing 1, no offsets and no attack under way. Health, alive,
     * hit, the hit and freeze counters and moan are left unchanged.
     */
    public void resetState()
    {
        walkFrameToggle = false;
        walkFrameCounter = 0;
        walkTest = false;
        upCloseCheck = false;
        xMonster = 0;
        yMonster = 32;
        xMonsterMax = 0;
        yMonsterMax = 32;
        xMonsterOld = 0;
        yMonsterOld = 32;
        xMonsterOffset = 0;
        yMonsterOffset = 0;
        rotEnemy = 0;
        kierEnemy = 1;
        EnemyXpos = 0;
        EnemyYpos = 4;
        enemyUpdt = 0;
        lastEnemyRot = 0;
        AgrrMode = false;
        AttackMode = false;
        attackFinished = true;
        freeze = false;
        damageRoll = 0;
        // Both start at 10, so their sum of 20 is above the 2 and 5 limits that checkAgrrMode uses
        // until updateEnemy works out the real distance.
        Xdist = 10;
        Ydist = 10;
        returnFromAttackxf = true;
        returnFromAttackxb = true;
        returnFromAttackyf = true;
        returnFromAttackyb = true;
        attackRate = 0;

    }

    /**
     * Returns the updated AgrrMode. When not chasing, a chase starts if the player is on the same
     * row or column within 3 cells and the two headings are opposite, or if the stored distance
     * sum is 2 or less whatever the headings. When already chasing, it stops only once one axis
     * gap passes 4 or the sum passes 5, so the zombie keeps chasing well beyond the distance at
     * which it started.
     */
    public Boolean checkAgrrMode(){
        if (AgrrMode == false)
        {
            // For the same row, the gap is worked out fresh here instead of read from Xdist.
            // Example: zombie at (1, 4), player at (4, 4): the gap is 3, below 4, so a player
            // heading 2 with zombie facing 4, or the reverse, starts the chase.
            if ((Math.abs(EnemyXpos - GameTestRenderer.XWorld) < 4) && EnemyYpos == GameTestRenderer.YWorld) {
                if ((GameTestRenderer.kierunek == 2 && kierEnemy == 4) || (GameTestRenderer.kierunek == 4 && kierEnemy == 2))
                {
                    AgrrMode = true;
                }
            }
            else if (Math.abs(EnemyYpos - GameTestRenderer.YWorld) < 4 && EnemyXpos == GameTestRenderer.XWorld) {
                // The same test on a column, where the opposite heading pairs are 1 and 3.
                if ((GameTestRenderer.kierunek == 1 && kierEnemy == 3) || (GameTestRenderer.kierunek == 3 && kierEnemy == 1)){
                    AgrrMode = true;
                }
            }
            // This runs on its own after the line tests, so being within two steps, for example
            // one cell across and one along (1 + 1 = 2), starts the chase even when the headings
            // do not match.
            if ((Xdist + Ydist) <= 2){
                AgrrMode = true;
            }
        }
        else{
            // The axis test catches a gap of 5 on one axis with 0 on the other, whose sum of 5
            // does not pass the sum test; a player at (3, 3) from the zombie fails only the sum
            // test, since 6 > 5.
            if (Math.abs(EnemyXpos - GameTestRenderer.XWorld) > 4 || Math.abs(EnemyYpos - GameTestRenderer.YWorld) > 4 || (Xdist + Ydist) > 5)
            {
                AgrrMode = false;
            }
        }
        return AgrrMode;

    }

    /**
     * Makes the close step toward the cell the zombie faces: the drawn target and the matching
     * offset both move 3 units in the facing's direction, so outClose or MoveEnemyAhead can take
     * back exactly that amount. updateEnemy calls it once per entry into AttackMode, guarded by
     * upCloseCheck; a facing outside 1 to 4 moves nothing but still sets the flag and plays the
     * sound.
     */
    public void upClose()
    {
        upCloseCheck = true;
        Log.d("UDS","Walk In");
        if (kierEnemy == 1)
        {
            yMonsterMax = yMonsterMax - 3;
            yMonsterOffset = yMonsterOffset - 3;
        }
        else if (kierEnemy == 2)
        {
            xMonsterMax = xMonsterMax + 3;
            xMonsterOffset = xMonsterOffset + 3;
        }
        else if (kierEnemy == 3)
        {
            yMonsterMax = yMonsterMax + 3;
            yMonsterOffset = yMonsterOffset + 3;
        }
        else if (kierEnemy == 4)
        {
            xMonsterMax = xMonsterMax - 3;
            xMonsterOffset =xMonsterOffset - 3;
        }
        GameTestRenderer.Audio.playzombiewaterWalkSound1(GameTestRenderer.mActivityContext);
    }

    public void outClose()
    {

        Log.d("UDS","Walk OUT");
        // Subtracting the stored offset undoes the close step whatever its sign: an offset of -3
        // adds 3 back to yMonsterMax and one of +3 takes 3 away. Both axes are checked, so a
        // leftover offset on either one is cleared.
        if (yMonsterOffset > 0)
        {
            yMonsterMax = yMonsterMax - yMonsterOffset;
            yMonsterOffset = 0;
        }
        else if (yMonsterOffset < 0)
        {
            yMonsterMax = yMonsterMax - yMonsterOffset;
            yMonsterOffset = 0;
        }
        if (xMonsterOffset > 0)
        {
            xMonsterMax = xMonsterMax - xMonsterOffset;
            xMonsterOffset = 0;
        }
        else if (xMonsterOffset < 0)
        {
            xMonsterMax = xMonsterMax - xMonsterOffset;
            xMonsterOffset = 0;
        }
            // Cleared even when both offsets were already 0, so a later entry into AttackMode
            // makes a fresh close step.
            upCloseCheck = false;
        // The same walk sound plays on stepping in and on stepping back out.
        GameTestRenderer.Audio.playzombiewaterWalkSound1(GameTestRenderer.mActivityContext);
    }




    /**
     * drawZombie calls this once per frame while Health is above 0 and no freeze holds it back.
     * The order matters: the close step is made or undone first, then the walk cycle and distances
     * are refreshed, the free cells around the current facing are probed, one movement or mode
     * decision runs every enemyUpdtSpeed calls, then the attack cycle moves on and walkTest is set
     * from whether the drawn position changed.
     */
    public void updateEnemy(int level){
        // On entering attack mode the sprite is shifted 3 units toward the player once;
        // upCloseCheck keeps the shift from adding up on later calls.
        if (AttackMode == true && !upCloseCheck)
        {
            upClose();
        }

        // A turn can leave the close-step offset on the axis the zombie no longer faces, for
        // example facing 2 after turning right from 1 with yMonsterOffset still -3; the offset is
        // then taken back so the target returns to where it stood before the close step. An offset
        // on the facing's own axis is left for MoveEnemyAhead.
        if (((kierEnemy==2 || kierEnemy ==4) && yMonsterOffset !=0) || ((kierEnemy==1 || kierEnemy ==3) && xMonsterOffset !=0 && upCloseCheck))
        {
            outClose();
        }

        // walkFrameToggle flips every 4 calls, giving an 8-call walk cycle between the base frame
        // and the 1 frame.
        walkFrameCounter++;
        if (walkFrameCounter == 4)
        {
            walkFrameToggle =!walkFrameToggle;
            walkFrameCounter = 0;
        }
        // These are the distances from the cell before any step this call, so the attack check
        // further down sees the distance from before a step made on a decision tick.
        Xdist = Math.abs(EnemyXpos - GameTestRenderer.XWorld);
        Ydist = Math.abs(EnemyYpos - GameTestRenderer.YWorld);

        //check if ENEMY has free directions
        Boolean freeAhead = false, freeLeft = false, freeRight = false;

        // Counted on each call, including calls where the probes below go unused; the probes are
        // used only when this reaches enemyUpdtSpeed.
        enemyUpdt++;

        // Ahead, left and right are relative to the facing. For facing 1, toward lower Y, left is
        // X-1 and right is X+1. Each case picks the cells so that RotateEnemy(false) turns toward
        // the left cell and RotateEnemy(true) toward the right one. A true result from posReturn
        // for the target cell, given the current cell, counts as free.
        switch (kierEnemy) {
            case 1:
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos)) //AHEAD
                {
                    freeAhead = true;
                }
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos)) //LEFT
                {
                    freeLeft = true;
                }
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos)) //RIGHT
                {
                    freeRight = true;
                }

                break;
            case 2:

                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos)) //LEFT
                {
                    freeLeft = true;
                }
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos)) //RIGHT
                {
                    freeRight = true;
                }
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos)) //AHEAD
                {
                    freeAhead = true;
                }

                break;
            case 3:
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos)) //AHEAD
                {
                    freeAhead = true;
                }
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos)) //LEFT
                {
                    freeLeft = true;
                }
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos)) //RIGHT
                {
                    freeRight = true;
                }

                break;
            case 4:

                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos)) //AHEAD
                {
                    freeAhead = true;
                }
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos)) //LEFT
                {
                    freeLeft = true;
                }
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos)) //RIGHT
                {
                    freeRight = true;
                }

                break;
        }

        // The decision tick: with enemyUpdtSpeed 37 the counter runs from 1 to 37 and resets, so
        // one of the three branches runs on every 37th call. checkAgrrMode is asked first and
        // updates the chase flag as it answers; the first branch wanders, the second chases, and
        // in attack mode the tick only drops AttackMode once the player is more than one cell
        // away.
        if (enemyUpdt == enemyUpdtSpeed) {enemyUpdt = 0;

        //MODE CHOICE
        if (checkAgrrMode() == false) //NEUTRAL MODE
        {
            // Uses the probes from this same call, which still match the facing they were taken
            // for because nothing above has turned the zombie.
            NeutralMode(damageRoll, freeAhead, freeLeft, freeRight);
        } else if (AttackMode == false) //AGRRESIVE MODE
        {
            // AgrrMode probes cells itself with posReturn instead of using the three flags,
            // because it chooses by compass direction toward the player rather than by facing.
            AgrrMode(damageRoll, level);
        } else //ATTACK MODE
        {
            // This only leaves attack mode; the close-step offset stays until a later turn makes
            // updateEnemy call outClose or a step folds it into MoveEnemyAhead.
            if ((Xdist + Ydist) > 1) { AttackMode = false; }

        }

    }
        // The attack path runs on each call, not only on decision ticks. It needs the player in a
        // neighbouring cell (distance sum 1), the sprite not walking, and a true result from
        // posenemy.bramaEnemyReturn for the zombie's cell on GameTestRenderer.level. AttackMode
        // itself is not checked here.
        if ((Xdist + Ydist) == 1) {
            if (!walkTest)
            {
                if (GameTestRenderer.posenemy.bramaEnemyReturn(GameTestRenderer.level,EnemyXpos,EnemyYpos))
                {
                    //CHECK VALID KIERUNEK
                    if ((GameTestRenderer.XWorld > EnemyXpos && kierEnemy != 2) || (GameTestRenderer.XWorld < EnemyXpos && kierEnemy != 4) || (GameTestRenderer.YWorld > EnemyYpos && kierEnemy != 3) || (GameTestRenderer.YWorld < EnemyYpos && kierEnemy != 1)) {
                        // At distance 1 exactly one of the four position tests can be true, so the
                        // whole condition holds exactly when the zombie does not face the player's
                        // cell; for example, the player at X+1 with facing 1 gives true.
                        // AttackMode is dropped and the next chase tick turns the zombie.
                        AttackMode = false;
                    } else {
                        // The drawn position moves in steps of 0.4 and can come to rest up to 0.4
                        // short of its target, so 0.4 is the tolerance for arrival. This holds the
                        // attack back until the 3-unit close step has been drawn: drawn 2.8
                        // against target 3 passes, while drawn 2.4 waits a frame.
                        if (Math.abs(yMonsterMax - yMonster) <= 0.4 && Math.abs(xMonsterMax - xMonster) <= 0.4)
                        {
                            // Starts the cycle when attackRate is 0; at other values it only adds
                            // a tick, so this path also runs the cooldown between lunges.
                            ZombieAttack();
                        }
                    }
                }
            }
        }
        // Keeps a running attack going on each call, whatever the distance or facing now is. On
        // the call that starts an attack, ZombieAttack runs twice, so attackRate goes from 0 to 2
        // in that call; the cycle ends when the attackRate 17 step sets attackFinished back to
        // true.
        if (attackFinished == false) {
            ZombieAttack();
        }
        // walkTest is true while the drawn position changed since the last call and no attack is
        // running. It picks the walk frames and holds back new attacks. A settled sprite compares
        // equal: a 0.4 step past its target is taken back in the same frame, which gives back the
        // same value.
        if (xMonster == xMonsterOld && yMonster == yMonsterOld) {
            walkTest = false;
        } else {
            if (attackFinished == true) {
                walkTest = true;
            }
        }
        // Stored after the comparison, so the next call compares against the drawn position as it
        // stood at this call.
        xMonsterOld = xMonster;
        yMonsterOld = yMonster;

    }

    /**
     * Moves the attack cycle on by one tick. Trace with attackspeed 49: at 0 the target lunges 3
     * units toward the facing and attackFinished goes false; at 10 the hit is rolled; at 17 the
     * target pulls back 3 and attackFinished goes true; 18 to 48 only count; at 49 the counter is
     * set to -1. The increment at the end runs on each call, so the value tested is always the one
     * from before this tick.
     */
    public void ZombieAttack() {
        if (attackRate == 0) {
            attackFinished = false;
            GameTestRenderer.Audio.playzombieAttackSound(GameTestRenderer.mActivityContext);
            Log.d("UDS","Atk In");
            // The lunge adds to any close-step offset already applied, so with both in place the
            // target sits 6 units toward the neighbouring cell, whose centre lies 8 units away.
            if (kierEnemy == 1) {
                yMonsterMax = yMonsterMax - 3;
                returnFromAttackyb = false;
            } else if (kierEnemy == 2) {
                xMonsterMax = xMonsterMax + 3;
                returnFromAttackxf = false;
            } else if (kierEnemy == 3) {
                yMonsterMax = yMonsterMax + 3;
                returnFromAttackyf = false;
            } else if (kierEnemy == 4) {
                xMonsterMax = xMonsterMax - 3;
                returnFromAttackxb = false;
            }
        } else if (attackRate == 10) {
            // One roll per cycle, made 10 ticks after the lunge starts.
            int tohit = r.nextInt(100);
            if (tohit <= toHit) {
                // Example: nextInt(13) returns 5, so damageRoll is 27.
                damageRoll = r.nextInt(atkSpread) + atkMin; //DAMAGE ROLL + ARMOR
                // Integer halving: armor 10 gives 5, so the 27 above takes 22 off health; armor 0
                // or 1 would give 0, so reduced is raised to 1 below.
                int reduced = GameTestRenderer.stats.armor / 2; //ARMOR 50%
                if (GameTestRenderer.stats.armor < 2) {
                    reduced = 1;
                }//PROTECTION 1
                // Health is lowered directly by damageRoll minus reduced; this method sets no
                // floor at zero.
                GameTestRenderer.stats.health = GameTestRenderer.stats.health - (damageRoll - reduced); //FINAL DAMAGE

                GameTestRenderer.Audio.playHeroHurtSound(GameTestRenderer.mActivityContext);
            }
        } else if (attackRate == 17) {
            // Takes back 3 units on the axis of the current facing and marks the attack finished;
            // from this tick drawZombie stops showing the attack frames and walkTest can switch on
            // again while the sprite slides back.
            if (kierEnemy == 1) {
                yMonsterMax = yMonsterMax + 3;
                returnFromAttackyb = true;
            } else if (kierEnemy == 2) {
                xMonsterMax = xMonsterMax - 3;
                returnFromAttackxf = true;
            } else if (kierEnemy == 3) {
                yMonsterMax = yMonsterMax - 3;
                returnFromAttackyf = true;
            } else if (kierEnemy == 4) {
                xMonsterMax = xMonsterMax + 3;
                returnFromAttackxb = true;
            }
            attackFinished = true;
            Log.d("UDS","Atk Out");
        } else if (attackRate >= attackspeed) {
            attackRate = -1;
        }
        attackRate++;

    }

    /**
     * Steps one cell in the facing: the grid position changes by 1 and the drawn target by 8
     * units. If a close-step offset already points the same way, only the remainder is added so
     * the target still ends on the new cell; for example, facing 2 with xMonsterOffset 3 adds 8 -
     * 3 = 5, then the offset and upCloseCheck are cleared. Nothing here checks the cell, so
     * callers step only after a probe found it free.
     */
    public void MoveEnemyAhead() {

        if (kierEnemy == 1) {
            EnemyYpos--;
            // For facings 1 and 4 the offset is negative, so 8 + offset is the remainder: an
            // offset of -3 leaves 5 more units toward lower values.
            if (yMonsterOffset < 0) {
                yMonsterMax = yMonsterMax - (8 + yMonsterOffset);
                yMonsterOffset = 0;
                upCloseCheck = false;
            } else {
                yMonsterMax = yMonsterMax - 8;
            }
        } else if (kierEnemy == 2) {
            EnemyXpos++;
            if (xMonsterOffset > 0) {
                xMonsterMax = xMonsterMax + (8 - xMonsterOffset);
                xMonsterOffset = 0;
                upCloseCheck = false;
            } else {
                xMonsterMax = xMonsterMax + 8;
            }


        } else if (kierEnemy == 3) {

            EnemyYpos++;
            if (yMonsterOffset > 0) {
                yMonsterMax = yMonsterMax + (8 - yMonsterOffset);
                yMonsterOffset = 0;
                upCloseCheck = false;
            } else {
                yMonsterMax = yMonsterMax + 8;
            }

        } else if (kierEnemy == 4) {

            EnemyXpos--;
            if (xMonsterOffset < 0) {
                xMonsterMax = xMonsterMax - (8 + xMonsterOffset);
                xMonsterOffset = 0;
                upCloseCheck = false;
            } else {
                xMonsterMax = xMonsterMax - 8;
            }
        }
        // Marks the last action as a step, so at the next open junction NeutralMode may turn
        // either way.
        lastEnemyRot = 0;

        // Uses the distance from before this step. Within a sum of 3 the walk sound plays on each
        // step and the moan on every other one, alternating through moan.
        if ((Xdist + Ydist) < 4) {
            GameTestRenderer.Audio.playzombiewaterWalkSound(GameTestRenderer.mActivityContext);

            if (moan == false)
            {
                GameTestRenderer.Audio.playzombiemoanSound(GameTestRenderer.mActivityContext);
                moan = true;
            }
            else
            {
                moan = false;
            }
        }
    }

    /**
     * Makes a quarter turn: false steps the facing down with 1 wrapping to 4, true steps it up
     * with 4 wrapping to 1; a left turn from 1 gives 4 and a right turn from 4 gives 1.
     * lastEnemyRot records the side so NeutralMode can repeat it. The drawn target does not move;
     * updateEnemy takes back any close-step offset left on the old axis on its next call.
     */
    public void RotateEnemy(Boolean right) {
        if (right == false) {
            kierEnemy--;
            if (kierEnemy < 1) {
                kierEnemy = 4;
            }
            lastEnemyRot = 1; //SET LAST ROT LEFT

        } else if (right == true) {
            kierEnemy++;
            if (kierEnemy > 4) {
                kierEnemy = 1;
            }
            lastEnemyRot = 2; //SET LAST ROT RIGHT
        }
    }

    /**
     * Wandering while not chasing. Each call makes exactly one step or one quarter turn, chosen
     * from which of ahead, left and right are free; all eight combinations of the three flags are
     * covered. A dead end with nothing free still turns at random, so two such ticks can turn the
     * zombie around.
     */
    public void NeutralMode(int damageRoll, Boolean freeAhead, Boolean freeLeft, Boolean freeRight) {

        // A straight corridor: the only open cell is ahead.
        if (freeAhead && !freeLeft && !freeRight) {
            MoveEnemyAhead();
        } else if (freeAhead && ((freeLeft && !freeRight) || (!freeLeft && freeRight))) {
            // Half the time it keeps going; otherwise it turns toward the one free side, which is
            // the left when the right is blocked.
            switch (r.nextInt(2)) {
                case 0:
                    MoveEnemyAhead();
                    break;
                case 1:
                    if (!freeRight) {
                        RotateEnemy(false);
                    } else if (!freeLeft) {
                        RotateEnemy(true);
                    }
                    break;
            }
        } else if (freeAhead && freeLeft && freeRight) {
            // After a step, stepping, turning left and turning right each have a one-in-three
            // chance. After a turn the choice is a step or the same turn again, and the repeat
            // makes a second quarter turn the same way, a full reversal over two ticks.
            if (lastEnemyRot == 0) {
                switch (r.nextInt(3)) {
                    case 0:
                        MoveEnemyAhead();
                        break;
                    case 1:
                        RotateEnemy(false);
                        break;
                    case 2:
                        RotateEnemy(true);
                        break;
                }
            } else {
                switch (r.nextInt(2)) {
                    case 0:
                        MoveEnemyAhead();
                        break;
                    case 1:
                        if (lastEnemyRot == 1) {
                            RotateEnemy(false);
                        } else if (lastEnemyRot == 2) {
                            RotateEnemy(true);
                        } // LEFT LEFT OR RIGHT RIGHT
                        break;
                }
            }

        } else if (!freeAhead && !freeLeft && freeRight) {
            // Ahead is blocked: turn toward the open side, or toward a random side when both or
            // neither are open; any step comes on a later tick.
            RotateEnemy(true);
        } else if (!freeAhead && freeLeft && !freeRight) {
            RotateEnemy(false);
        } else if (!freeAhead && freeLeft && freeRight) {
            switch (r.nextInt(2)) {
                case 0:
                    RotateEnemy(false);
                    break;
                case 1:
                    RotateEnemy(true);
                    break;
            }
        } else if (!freeAhead && !freeLeft && !freeRight) {
            switch (r.nextInt(2)) {
                case 0:
                    RotateEnemy(false);
                    break;
                case 1:
                    RotateEnemy(true);
                    break;
            }
        }

    }

    /**
     * Chase step: picks one turn or step toward the player by comparing cell positions instead of
     * facings. There are four cases by distance: same column at least two cells away, same row at
     * least two cells away, off both axes, and adjacent. The first three prefer the cell straight
     * toward the player and otherwise sidestep; the last only turns until facing the player and
     * then sets AttackMode. A distance of 0 matches no case.
     */
    public void AgrrMode(int damageRoll, int level) {
        // Same column, at least two cells apart. The facing that points toward the player's side
        // steps, a sideways facing turns the short way, and the facing that points away turns at
        // random.
        if (Xdist == 0 && Ydist > 1) {
            //JUST UP
            if (GameTestRenderer.YWorld > EnemyYpos) {

                // Player at higher Y with the Y+1 cell free: facing 3 steps; 2 turns right to 3; 4
                // turns left to 3; 1 has its back to the player and turns left or right at random.
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos)) //NORTH
                {
                    if (kierEnemy == 3)
                    {
                        MoveEnemyAhead();
                    }
                    else if (kierEnemy == 2)
                    {
                        RotateEnemy(true);
                    }
                    else if (kierEnemy == 4)
                    {
                        RotateEnemy(false);
                    }
                    else if (kierEnemy == 1)
                    {
                        switch (r.nextInt(2)) {
                            case 0:
                                RotateEnemy(false);
                                break;
                            case 1:
                                RotateEnemy(true);
                                break;
                        }
                    }
                }
                else if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos)){
                    if (kierEnemy == 3 || kierEnemy == 1) {

                        switch (r.nextInt(2)) {
                            case 0:
                                RotateEnemy(true);
                                break;
                            case 1:
                                RotateEnemy(false);
                                break;
                        }

                    } else if (kierEnemy == 2 || kierEnemy == 4) {
                        MoveEnemyAhead();
                    }
                }
                else if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos) && !GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos))
                {
                    // Only X+1 is free: facing 2 steps and the others turn toward 2; facing 4
                    // needs two turns either way and takes the left one to 3 first.
                    if (kierEnemy == 3) {
                        RotateEnemy(false);
                    } else if (kierEnemy == 4) {
                        RotateEnemy(false);
                    } else if (kierEnemy == 1) {
                        RotateEnemy(true);
                    } else if (kierEnemy == 2) {
                        MoveEnemyAhead();
                    }

                }
                else if (!GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos))
                {
                    // Only X-1 is free: facing 4 steps and the others turn toward 4; facing 2 is
                    // two turns away and goes right to 3 first.
                    if (kierEnemy == 3)
                    {
                        RotateEnemy(true);
                    }
                    else if (kierEnemy == 4)
                    {
                        MoveEnemyAhead();
                    }
                    else if (kierEnemy == 1)
                    {
                        RotateEnemy(false);
                    }
                    else if (kierEnemy == 2)
                    {
                        RotateEnemy(true);
                    }
                }
                else //ZLA SCIEZKA!!!
                {
                    // No cell toward or beside the player is open, so the chase stops; the next
                    // decision tick calls checkAgrrMode, which starts it again if its entry tests
                    // still hold.
                    AgrrMode = false;
                }

            }

            else if (GameTestRenderer.YWorld < EnemyYpos)
            {
                // Mirror of the higher-Y case for a player at lower Y: facing 1 steps into a free
                // Y-1 cell, 2 and 4 turn toward 1, and 3 turns at random.
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos)) //SOUTH
                {
                    if (kierEnemy == 1)
                    {
                        MoveEnemyAhead();
                    }
                    else if (kierEnemy == 2)
                    {
                        RotateEnemy(false);
                    }
                    else if (kierEnemy == 4)
                    {
                        RotateEnemy(true);
                    }
                    else if (kierEnemy == 3)
                    {
                        switch (r.nextInt(2)) {
                            case 0:
                                RotateEnemy(false);
                                break;
                            case 1:
                                RotateEnemy(true);
                                break;
                        }
                    }
                }
                else if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos))
                {
                    // Y-1 is blocked and both X neighbours are free: facings 2 and 4 step
                    // sideways, facings 1 and 3 turn at random.
                    if (kierEnemy == 2)
                    {
                        MoveEnemyAhead();
                    }
                    else if (kierEnemy == 4)
                    {
                        MoveEnemyAhead();
                    }
                    else if (kierEnemy == 1 || kierEnemy == 3)
                    {
                        switch (r.nextInt(2)) {
                            case 0:
                                RotateEnemy(false);
                                break;
                            case 1:
                                RotateEnemy(true);
                                break;
                        }
                    }
                }
                else if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos) && !GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos))
                {
                    // Only X+1 is free: facing 2 steps; 3 turns left to 2; 1 and 4 turn right, 1
                    // to 2 and 4 to 1.
                    if (kierEnemy == 2)
                    {
                        MoveEnemyAhead();
                    }
                    else if (kierEnemy == 3)
                    {
                        RotateEnemy(false);
                    }
                    else if (kierEnemy == 1 || kierEnemy == 4)
                    {
                        RotateEnemy(true);
                    }
                }
                else if (!GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos))
                {
                    // Only X-1 is free: facing 4 steps; 3 turns right to 4; 1 and 2 turn left, 1
                    // to 4 and 2 to 1.
                    if (kierEnemy == 4)
                    {
                        MoveEnemyAhead();
                    }
                    else if (kierEnemy == 3)
                    {
                        RotateEnemy(true);
                    }
                    else if (kierEnemy == 1 || kierEnemy == 2)
                    {
                        RotateEnemy(false);
                    }
                }
                else
                {
                    // As in the higher-Y case, with no open cell the chase is dropped.
                    AgrrMode = false;
                }
            }
        }
        else if (Xdist > 1 && Ydist == 0) {

            // Same row, at least two cells apart. Unlike the column case, when no candidate cell
            // is open none of the branches match, so the zombie stays put and AgrrMode stays set.
            if (GameTestRenderer.XWorld > EnemyXpos) {
                // Player at higher X with X+1 free: facing 2 steps; 1 turns right and 3 turns left
                // onto 2; 4, facing away, turns at random.
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos)) //EAST
                {
                    if (kierEnemy == 2)
                    {
                        MoveEnemyAhead();
                    }
                    else if (kierEnemy == 1)
                    {
                        RotateEnemy(true);
                    }
                    else if (kierEnemy == 3)
                    {
                        RotateEnemy(false);
                    }
                    else if (kierEnemy == 4)
                    {
                        switch (r.nextInt(2)) {
                            case 0:
                                RotateEnemy(false);
                                break;
                            case 1:
                                RotateEnemy(true);
                                break;
                        }
                    }

                } else if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos))
                {
                    // X+1 is blocked and both Y neighbours are free: facings 1 and 3 step
                    // sideways, facings 2 and 4 turn at random.
                    if (kierEnemy == 2) {
                        switch (r.nextInt(2)) {
                            case 0:
                                RotateEnemy(true);
                                break;
                            case 1:
                                RotateEnemy(false);
                                break;
                        }

                    } else if (kierEnemy == 1) {
                        MoveEnemyAhead();
                    } else if (kierEnemy == 3) {
                        MoveEnemyAhead();
                    } else if (kierEnemy == 4) {

                        switch (r.nextInt(2)) {
                            case 0:
                                RotateEnemy(false);
                                break;
                            case 1:
                                RotateEnemy(true);
                                break;
                        }
                    }

                } else if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos) && !GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos)) //NORTH
                {
                    // Only Y+1 is free: facing 3 steps; 2 turns right and 4 turns left onto 3; 1
                    // turns right to 2, the first of two turns.
                    if (kierEnemy == 2)
                    {
                        RotateEnemy(true);
                    }
                    else if (kierEnemy == 1)
                    {
                        RotateEnemy(true);
                    }
                    else if (kierEnemy == 3)
                    {
                        MoveEnemyAhead();
                    }
                    else if (kierEnemy == 4)
                    {
                        RotateEnemy(false);
                    }
                }
                else if (!GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos))
                {
                    // Only Y-1 is free: facing 1 steps; 2 turns left and 4 turns right onto 1; 3
                    // turns right to 4 on its way round to 1.
                    if (kierEnemy == 2)
                    {
                        RotateEnemy(false);
                    }
                    else if (kierEnemy == 1)
                    {
                        MoveEnemyAhead();
                    }
                    else if (kierEnemy == 3)
                    {
                        RotateEnemy(true);
                    }
                    else if (kierEnemy == 4)
                    {
                        RotateEnemy(true);
                    }

                }


            } else if (GameTestRenderer.XWorld < EnemyXpos) {
                // Player at lower X with X-1 free: facing 4 steps; 1 turns left and 3 turns right
                // onto 4; 2, facing away, turns at random.
                if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos)) //WEST
                {
                    if (kierEnemy == 2)
                    {
                        switch (r.nextInt(2)) {
                            case 0:
                                RotateEnemy(false);
                                break;
                            case 1:
                                RotateEnemy(true);
                                break;
                        }
                    }
                    else if (kierEnemy == 1)
                    {
                        RotateEnemy(false);
                    }
                    else if (kierEnemy == 3)
                    {
                        RotateEnemy(true);
                    }
                    else if (kierEnemy == 4)
                    {
                        MoveEnemyAhead();
                    }
                } else if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos))
                {
                    // The same sidestep rule as the higher-X case: facings 1 and 3 step onto a
                    // free Y neighbour, 2 and 4 turn at random.
                    if (kierEnemy == 2) {
                        switch (r.nextInt(2)) {
                            case 0:
                                RotateEnemy(true);
                                break;
                            case 1:
                                RotateEnemy(false);
                                break;
                        }

                    } else if (kierEnemy == 1) {
                        MoveEnemyAhead();
                    } else if (kierEnemy == 3) {
                        MoveEnemyAhead();
                    } else if (kierEnemy == 4) {

                        switch (r.nextInt(2)) {
                            case 0:
                                RotateEnemy(false);
                                break;
                            case 1:
                                RotateEnemy(true);
                                break;
                        }
                    }

                } else if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos) && !GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos)) {
                    // Only Y+1 is free: facing 3 steps; 2 turns right and 4 turns left onto 3; 1
                    // turns left to 4, two turns from 3.
                    if (kierEnemy == 2)
                    {
                        RotateEnemy(true);
                    }
                    else if (kierEnemy == 1)
                    {
                        RotateEnemy(false);
                    }
                    else if (kierEnemy == 3)
                    {
                        MoveEnemyAhead();
                    }
                    else if (kierEnemy == 4)
                    {
                        RotateEnemy(false);
                    }
                }
                else if (!GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos))
                {
                    // Only Y-1 is free: facing 1 steps; 2 turns left and 4 turns right onto 1; 3
                    // turns right to 4 first.
                    if (kierEnemy == 2)
                    {
                        RotateEnemy(false);
                    }
                    else if (kierEnemy == 1)
                    {
                        MoveEnemyAhead();
                    }
                    else if (kierEnemy == 3)
                    {
                        RotateEnemy(true);
                    }
                    else if (kierEnemy == 4)
                    {
                        RotateEnemy(true);
                    }
                }
            }
        }

        else if (Xdist + Ydist > 1) {

            //EAST
            if (GameTestRenderer.XWorld > EnemyXpos) {
                // Off both axes: Xdist and Ydist are both at least 1 here, since the two cases
                // above took every other distance over 1. A step along either axis leads toward
                // the player, so a facing on a useful axis steps, the others turn toward the
                // nearest useful facing, and with neither cell free nothing happens this tick.
                if (GameTestRenderer.YWorld > EnemyYpos) {
                    // Higher X and higher Y with both X+1 and Y+1 free: facings 2 and 3 step; 1
                    // turns right to 2 and 4 turns left to 3, each one turn from a useful facing.
                    if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos))//EAST <-> NORTH
                    {
                        if (kierEnemy == 2)
                        {
                            MoveEnemyAhead();
                        }
                        else if (kierEnemy == 1)
                        {
                            RotateEnemy(true);
                        }
                        else if (kierEnemy == 3)
                        {
                            MoveEnemyAhead();
                        }
                        else if (kierEnemy == 4)
                        {
                            RotateEnemy(false);
                        }
                    }
                    else if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos) && !GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos))//EAST
                    {
                        // Only X+1 is free: facing 2 steps; 1 turns right and 3 turns left onto 2;
                        // 4 turns left to 3, the first of two turns.
                        if (kierEnemy == 2)
                        {
                            MoveEnemyAhead();
                        }
                        else if (kierEnemy == 1)
                        {
                            RotateEnemy(true);
                        }
                        else if (kierEnemy == 3)
                        {
                            RotateEnemy(false);
                        }
                        else if (kierEnemy == 4)
                        {
                            RotateEnemy(false);
                        }

                    }
                    else if (!GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos))
                    {
                        // Only Y+1 is free: facing 3 steps; 2 turns right and 4 turns left onto 3;
                        // 1 turns right to 2, the first of two turns.
                        if (kierEnemy == 2)
                        {
                            RotateEnemy(true);
                        }
                        else if (kierEnemy == 1)
                        {
                            RotateEnemy(true);
                        }
                        else if (kierEnemy == 3)
                        {
                            MoveEnemyAhead();
                        }
                        else if (kierEnemy == 4)
                        {
                            RotateEnemy(false);
                        }
                    }
                } else if (GameTestRenderer.YWorld < EnemyYpos) //SOUTH <-> EAST?
                {
                    // Higher X and lower Y with both X+1 and Y-1 free: facings 2 and 1 step; 3
                    // turns left to 2 and 4 turns right to 1.
                    if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos))
                    {
                        if (kierEnemy == 2)
                        {
                            MoveEnemyAhead();
                        }
                        else if (kierEnemy == 1)
                        {
                            MoveEnemyAhead();
                        }
                        else if (kierEnemy == 3)
                        {
                            RotateEnemy(false);
                        }
                        else if (kierEnemy == 4)
                        {
                            RotateEnemy(true);
                        }
                    }
                    else if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos) && !GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos)) {
                        // Only X+1 is free: facing 2 steps; 1 turns right and 3 turns left onto 2;
                        // 4 turns right to 1 on its way to 2.
                        if (kierEnemy == 2)
                        {
                            MoveEnemyAhead();
                        }
                        else if (kierEnemy == 1)
                        {
                            RotateEnemy(true);
                        }
                        else if (kierEnemy == 3)
                        {
                            RotateEnemy(false);
                        }
                        else if (kierEnemy == 4)
                        {
                            RotateEnemy(true);
                        }
                    }
                    else if (!GameTestRenderer.posenemy.posReturn(level, EnemyXpos + 1, EnemyYpos, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos))
                    {
                        // Only Y-1 is free: facing 1 steps; 2 turns left and 4 turns right onto 1;
                        // 3 turns left to 2 first.
                        if (kierEnemy == 2)
                        {
                            RotateEnemy(false);
                        }
                        else if (kierEnemy == 1)
                        {
                            MoveEnemyAhead();
                        }
                        else if (kierEnemy == 3)
                        {
                            RotateEnemy(false);
                        }
                        else if (kierEnemy == 4)
                        {
                            RotateEnemy(true);
                        }
                    }

                }
            }

            //WEST
            else if (GameTestRenderer.XWorld < EnemyXpos) {
                // Lower X and higher Y with both X-1 and Y+1 free: facings 4 and 3 step; 2 turns
                // right to 3 and 1 turns left to 4.
                if (GameTestRenderer.YWorld > EnemyYpos)
                {
                    if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos))
                    {
                        if (kierEnemy == 2)
                        {
                            RotateEnemy(true);
                        }
                        else if (kierEnemy == 1)
                        {
                            RotateEnemy(false);
                        }
                        else if (kierEnemy == 3)
                        {
                            MoveEnemyAhead();
                        }
                        else if (kierEnemy == 4)
                        {
                            MoveEnemyAhead();
                        }
                    }
                    else if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos) && !GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos))
                    {
                        // Only X-1 is free: facing 4 steps; 1 turns left and 3 turns right onto 4;
                        // 2 turns right to 3 first.
                        if (kierEnemy == 2)
                        {
                            RotateEnemy(true);
                        }
                        else if (kierEnemy == 1)
                        {
                            RotateEnemy(false);
                        }
                        else if (kierEnemy == 3)
                        {
                            RotateEnemy(true);
                        }
                        else if (kierEnemy == 4)
                        {
                            MoveEnemyAhead();
                        }
                    }
                    else if (!GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos + 1, EnemyXpos, EnemyYpos))
                    {
                        // Only Y+1 is free: facing 3 steps; 2 turns right and 4 turns left onto 3;
                        // 1 turns left to 4 first.
                        if (kierEnemy == 2)
                        {
                            RotateEnemy(true);
                        }
                        else if (kierEnemy == 1)
                        {
                            RotateEnemy(false);
                        }
                        else if (kierEnemy == 3)
                        {
                            MoveEnemyAhead();
                        }
                        else if (kierEnemy == 4)
                        {
                            RotateEnemy(false);
                        }

                    }
                } else if (GameTestRenderer.YWorld < EnemyYpos) {
                    // Lower X and lower Y with both X-1 and Y-1 free: facings 1 and 4 step; 2
                    // turns left to 1 and 3 turns right to 4.
                    if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos))
                    {
                        if (kierEnemy == 2)
                        {
                            RotateEnemy(false);
                        }
                        else if (kierEnemy == 1)
                        {
                            MoveEnemyAhead();
                        }
                        else if (kierEnemy == 3)
                        {
                            RotateEnemy(true);
                        }
                        else if (kierEnemy == 4)
                        {
                            MoveEnemyAhead();
                        }
                    }
                    else if (GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos) && !GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos))
                    {
                        // Only X-1 is free: facing 4 steps; 1 turns left and 3 turns right onto 4;
                        // 2 turns left to 1 first.
                        if (kierEnemy == 2)
                        {
                            RotateEnemy(false);
                        }
                        else if (kierEnemy == 1)
                        {
                            RotateEnemy(false);
                        }
                        else if (kierEnemy == 3)
                        {
                            RotateEnemy(true);
                        }
                        else if (kierEnemy == 4)
                        {
                            MoveEnemyAhead();
                        }
                    }
                    else if (!GameTestRenderer.posenemy.posReturn(level, EnemyXpos - 1, EnemyYpos, EnemyXpos, EnemyYpos) && GameTestRenderer.posenemy.posReturn(level, EnemyXpos, EnemyYpos - 1, EnemyXpos, EnemyYpos))
                    {
                        // Only Y-1 is free: facing 1 steps; 2 turns left and 4 turns right onto 1;
                        // 3 turns right to 4 first.
                        if (kierEnemy == 2)
                        {
                            RotateEnemy(false);
                        }
                        else if (kierEnemy == 1)
                        {
                            MoveEnemyAhead();
                        }
                        else if (kierEnemy == 3)
                        {
                            RotateEnemy(true);
                        }
                        else if (kierEnemy == 4)
                        {
                            RotateEnemy(true);
                        }
                    }
                }
            }
        } else if (Xdist + Ydist == 1) {

            // Adjacent: no step is taken, only one quarter turn per tick toward the player's cell,
            // and each test skips the facing that already points at the player. Example: with the
            // player at X+1 and facing 4, the opposite way, the zombie turns right to 1 on this
            // tick and right again to 2 on the next.
            if ((GameTestRenderer.XWorld > EnemyXpos && kierEnemy != 2)) { //EAST
                if (kierEnemy == 3) {
                    RotateEnemy(false);
                } else if (kierEnemy == 1) {
                    RotateEnemy(true);
                } else if (kierEnemy == 4) {
                    RotateEnemy(true);
                }
            } else if ((GameTestRenderer.XWorld < EnemyXpos && kierEnemy != 4)) { //WEST
                if (kierEnemy == 3) {
                    RotateEnemy(true);
                } else if (kierEnemy == 1) {
                    RotateEnemy(false);
                } else if (kierEnemy == 2) {
                    RotateEnemy(false);
                }
            } else if ((GameTestRenderer.YWorld > EnemyYpos && kierEnemy != 3)) { //NORTH
                if (kierEnemy == 2) {
                    RotateEnemy(true);
                } else if (kierEnemy == 4) {
                    RotateEnemy(false);
                } else if (kierEnemy == 1) {
                    RotateEnemy(false);
                }
            } else if ((GameTestRenderer.YWorld < EnemyYpos && kierEnemy != 1)) { //SOUTH
                if (kierEnemy == 4) {
                    RotateEnemy(true);
                } else if (kierEnemy == 2) {
                    RotateEnemy(false);
                } else if (kierEnemy == 3) {
                    RotateEnemy(true);
                }

            }
            //CHECK VALID KIERUNEK
            if ((GameTestRenderer.XWorld > EnemyXpos && kierEnemy == 2) || (GameTestRenderer.XWorld < EnemyXpos && kierEnemy == 4) || (GameTestRenderer.YWorld > EnemyYpos && kierEnemy == 3) || (GameTestRenderer.YWorld < EnemyYpos && kierEnemy == 1)) {
                // Once the zombie faces the player's cell, attack mode begins; updateEnemy makes
                // the close step on its next call and the attack cycle can then start.
                AttackMode = true;
            }
        }
    }

    //STATUS VITALITY CHECK
    public void ZombieOff(){
        // This runs on each frame while Health is zero or below, and the alive test makes the
        // experience award and the level update happen only on the first such frame; for example,
        // stats.exp 100 becomes 185.
        if (Health <=0)
        {
            if (alive == true){

                alive = false;
                GameTestRenderer.stats.exp = GameTestRenderer.stats.exp + zombieExp;
                GameTestRenderer.stats.updateLvl();
            }
        }
    }



    //DRAW ENEMY

    public void drawZombie(int x, int y, double heightOffset, ZOMBIE zombie, int level) {

        //HIT FLASH
        if (alive){
            // The flash counts drawn frames: hitcounter goes from 1 to 7, and the eighth frame
            // resets it and clears hit, so the blood overlay drawn at 2 or more shows on 6 frames
            // per hit.
            if (hit){
                hitcounter++;
                if (hitcounter >= 8){hitcounter = 0; hit = false;}
            }
        }

        //ENEMY UPDATE
        if (Health > 0) {

            // A frozen zombie still runs updateEnemy while attackRate is 1 to 17, so a lunge under
            // way is pulled back and its cycle finishes; in all other frozen cases the freeze
            // timer runs instead.
            if(!freeze || (freeze && (attackRate > 0 && attackRate < 18)))
            {
                updateEnemy(level);
            }
            else
            {
                    freezecounter++;
                    // The freeze lasts 150 * stats.magic / 10 frames in integer division: magic 4
                    // gives 60 frames, magic 1 gives 15. The counter resets together with the
                    // flag, so the next freeze starts from 0.
                    if (freezecounter >= (150 * GameTestRenderer.stats.magic) / 10){ freezecounter = 0; freeze = false;}

            }
        } else{ZombieOff();}

        //MATRIX SMOOTH MOVE X
        if (xMonsterMax > xMonster){
            // Each axis moves at most 0.4 per frame toward its target. Both tests run in turn, so
            // a step that overshoots is undone by the second test in the same frame. An 8-unit
            // cell step takes about 20 frames and a 3-unit close step or lunge about 7.
            xMonster = xMonster + 0.4;}
        if (xMonsterMax < xMonster){
            xMonster = xMonster - 0.4;}
        //SMOOTH MOVE Y
        if (yMonsterMax > yMonster){
            yMonster = yMonster + 0.4;}
        if (yMonsterMax < yMonster){
            yMonster = yMonster - 0.4;}
        ////////////////////MONSTER//////////////////////

        Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
        // Attack frames show only while an attack is running and the zombie's facing is opposite
        // the player's heading; otherwise the sprite falls through to the position-based choice
        // below.
        if (attackFinished == false && ((GameTestRenderer.kierunek == 4 && kierEnemy == 2) || (GameTestRenderer.kierunek == 2 && kierEnemy == 4) || (GameTestRenderer.kierunek == 1 && kierEnemy == 3) || (GameTestRenderer.kierunek == 3 && kierEnemy == 1))) {
            //ZOMBIE - ATTACK ANIMATION
            if (zombie.attackRate < 3) {
                // With attackFinished false, attackRate is between 2 and 17 at this point, so the
                // frames run F, then A1 from 3, A2 from 7, A3 from 11 and A2 again from 15; for
                // example, attackRate 12 binds A3.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF);
            } else if (zombie.attackRate >= 3 && zombie.attackRate < 7) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieA1);
            } else if (zombie.attackRate >= 7 && zombie.attackRate < 11) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieA2);
            } else if (zombie.attackRate >= 11 && zombie.attackRate < 15) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieA3);
            } else if (zombie.attackRate >= 15 && zombie.attackRate < 19) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieA2);
            } else if (zombie.attackRate >= 19 && zombie.attackRate < 23) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieA1);
            } else if (zombie.attackRate >= 23) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF);
            }


            // rotEnemy changes only when the player stands straight along its heading from the
            // zombie's cell, and otherwise keeps its previous angle; for example, heading 2 with
            // the player at lower X on the same row gives -90.
            if (GameTestRenderer.kierunek == 1 && GameTestRenderer.YWorld > EnemyYpos && GameTestRenderer.XWorld == EnemyXpos) {
                rotEnemy = 0;
            }
            else if (GameTestRenderer.kierunek == 2 && GameTestRenderer.XWorld < EnemyXpos && GameTestRenderer.YWorld == EnemyYpos) {
                rotEnemy = -90;
            }
            else if (GameTestRenderer.kierunek == 3 && GameTestRenderer.YWorld < EnemyYpos && GameTestRenderer.XWorld == EnemyXpos) {
                rotEnemy = 180;
            }
            else if (GameTestRenderer.kierunek == 4 && GameTestRenderer.XWorld > EnemyXpos && GameTestRenderer.YWorld == EnemyYpos) {
                rotEnemy = 90;
            }

        } else if (GameTestRenderer.YWorld > y) {
            // The sprite depends on where the player stands relative to x and y, on kierunek, and
            // on kierEnemy. rotEnemy turns the quad, and F, B, L or R picks which side of the
            // zombie is shown. Each standing texture also clears walkFrameToggle, so the next walk
            // starts on the base frame.
            if (GameTestRenderer.XWorld != x && GameTestRenderer.kierunek == 4) {
                // Player at higher Y and heading 4 off the zombie's column: the quad turns 90
                // degrees, facing 2 shows F and facing 4 shows B.
                rotEnemy = 90;
                if (kierEnemy == 1) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR);
                    } else {
                        bindZombieMapWalk(4,zombie);
                    }
                } else if (kierEnemy == 3) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL);
                    } else {
                        bindZombieMapWalk(2,zombie);
                    }
                } else if (kierEnemy == 2) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF);
                    } else {
                        bindZombieMapWalk(3,zombie);
                    }
                } else if (kierEnemy == 4) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieB);
                    } else {
                        bindZombieMapWalk(1,zombie);
                    }
                }
            }
            else if (GameTestRenderer.XWorld != x && GameTestRenderer.kierunek == 2) {
                // The mirror case for heading 2: -90 degrees, facing 4 shows F and facing 2 shows
                // B.
                rotEnemy = -90;
                if (kierEnemy == 1) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL);
                    } else {
                        bindZombieMapWalk(2,zombie);
                    }
                } else if (kierEnemy == 3) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR);
                    } else {
                        bindZombieMapWalk(4,zombie);
                    }
                } else if (kierEnemy == 4) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF);
                    } else {
                        bindZombieMapWalk(3,zombie);
                    }
                } else if (kierEnemy == 2) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieB);
                    } else {
                        bindZombieMapWalk(1,zombie);
                    }
                }

            } else {
                // Player at higher Y and on the same column, or with neither heading 2 nor 4: no
                // turn, facing 3, which points toward the player, shows F, and facing 1 shows B.
                rotEnemy = 0;
                if (kierEnemy == 1) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieB);
                    } else {
                        bindZombieMapWalk(1,zombie);
                    }
                } else if (kierEnemy == 2) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR);
                    } else {
                        bindZombieMapWalk(4,zombie);
                    }
                } else if (kierEnemy == 3) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF);
                    } else {
                        bindZombieMapWalk(3,zombie);
                    }
                } else if (kierEnemy == 4) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL);
                    } else {
                        bindZombieMapWalk(2,zombie);
                    }
                }
            }
        } else if (GameTestRenderer.XWorld < x) {
            // Reached with the player at lower X and not at higher Y. With heading 1 off the row
            // only facings 2 and 4 are handled here; facings 1 and 3 go on to the tests that
            // follow.
            if (GameTestRenderer.YWorld != y && GameTestRenderer.kierunek == 1 && (kierEnemy == 2 || kierEnemy == 4)) {
                rotEnemy = 0;
                if (kierEnemy == 2) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR);
                    } else {
                        bindZombieMapWalk(4,zombie);
                    }
                } else if (kierEnemy == 4) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL);
                    } else {
                        bindZombieMapWalk(2,zombie);
                    }
                }
            } else if (GameTestRenderer.YWorld != y && GameTestRenderer.kierunek == 3) {
                // Heading 3 off the row: the quad turns 180 degrees, facing 1 shows F and facing 3
                // shows B.
                rotEnemy = 180;
                if (kierEnemy == 2) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL);
                    } else {
                        bindZombieMapWalk(2,zombie);
                    }
                } else if (kierEnemy == 4) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR);
                    } else {
                        bindZombieMapWalk(4,zombie);
                    }
                } else if (kierEnemy == 1) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF);
                    } else {
                        bindZombieMapWalk(3,zombie);
                    }
                } else if (kierEnemy == 3) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieB);
                    } else {
                        bindZombieMapWalk(1,zombie);
                    }
                }
            } else {
                // Otherwise -90 degrees: facing 4, which points toward the player's lower X, shows
                // F and facing 2 shows B.
                rotEnemy = -90;
                if (kierEnemy == 1) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL);
                    } else {
                        bindZombieMapWalk(2,zombie);
                    }
                } else if (kierEnemy == 2) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieB);
                    } else {
                        bindZombieMapWalk(1,zombie);
                    }
                } else if (kierEnemy == 3) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR);
                    } else {
                        bindZombieMapWalk(4,zombie);
                    }
                } else if (kierEnemy == 4) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF);
                    } else {
                        bindZombieMapWalk(3,zombie);
                    }
                }
            }
        } else if (GameTestRenderer.YWorld < y) {
            // Reached with the player at lower Y and not at lower X; headings 4 and 2 off the
            // column use the same mapping as the higher-Y case.
            if (GameTestRenderer.XWorld != x && GameTestRenderer.kierunek == 4) {
                rotEnemy = 90;
                if (kierEnemy == 1) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR);
                    } else {
                        bindZombieMapWalk(4,zombie);
                    }
                } else if (kierEnemy == 3) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL);
                    } else {
                        bindZombieMapWalk(2,zombie);
                    }
                } else if (kierEnemy == 2) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF);
                    } else {
                        bindZombieMapWalk(3,zombie);
                    }
                } else if (kierEnemy == 4) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieB);
                    } else {
                        bindZombieMapWalk(1,zombie);
                    }
                }
            }
            else if (GameTestRenderer.XWorld != x && GameTestRenderer.kierunek == 2) {
                rotEnemy = -90;
                if (kierEnemy == 1) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL);
                    } else {
                        bindZombieMapWalk(2,zombie);
                    }
                } else if (kierEnemy == 3) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR);
                    } else {
                        bindZombieMapWalk(4,zombie);
                    }
                } else if (kierEnemy == 2) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieB);
                    } else {
                        bindZombieMapWalk(1,zombie);
                    }
                } else if (kierEnemy == 4) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF);
                    } else {
                        bindZombieMapWalk(3,zombie);
                    }
                }

            } else {
                // Otherwise the quad turns 180 degrees: facing 1, which points toward the player's
                // lower Y, shows F and facing 3 shows B.
                rotEnemy = 180;
                if (kierEnemy == 1) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF);
                    } else {
                        bindZombieMapWalk(3,zombie);
                    }
                } else if (kierEnemy == 2) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL);
                    } else {
                        bindZombieMapWalk(2,zombie);
                    }
                } else if (kierEnemy == 3) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieB);
                    } else {
                        bindZombieMapWalk(1,zombie);
                    }
                } else if (kierEnemy == 4) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR);
                    } else {
                        bindZombieMapWalk(4,zombie);
                    }
                }
            }

        } else if (GameTestRenderer.XWorld > x) {
            if (GameTestRenderer.YWorld != y && GameTestRenderer.kierunek == 1) {
                rotEnemy = 180;
                if (kierEnemy == 2) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL);
                    } else {
                        bindZombieMapWalk(2,zombie);
                    }
                } else if (kierEnemy == 4) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR);
                    } else {
                        bindZombieMapWalk(4,zombie);
                    }
                }
            }
            else if (GameTestRenderer.YWorld != y && GameTestRenderer.kierunek == 3) {
                rotEnemy = 0;
                if (kierEnemy == 2) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR);
                    } else {
                        bindZombieMapWalk(4,zombie);
                    }
                } else if (kierEnemy == 4) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL);
                    } else {
                        bindZombieMapWalk(2,zombie);
                    }
                }
            }
            else if (GameTestRenderer.YWorld != y && GameTestRenderer.kierunek == 4) {
                rotEnemy = 90;
                if (kierEnemy == 2) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF);
                    } else {
                        bindZombieMapWalk(3,zombie);
                    }
                } else if (kierEnemy == 4) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieB);
                    } else {
                        bindZombieMapWalk(1,zombie);
                    }
                }

            } else {
                // The earlier branches took every other row, so the player is on the same row at
                // higher X here: 90 degrees, facing 2, which points toward the player, shows F and
                // facing 4 shows B.
                rotEnemy = 90;
                if (kierEnemy == 1) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR);
                    } else {
                        bindZombieMapWalk(4,zombie);
                    }
                } else if (kierEnemy == 2) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF);
                    } else {
                        bindZombieMapWalk(3,zombie);
                    }
                } else if (kierEnemy == 3) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL);
                    } else {
                        bindZombieMapWalk(2,zombie);
                    }
                } else if (kierEnemy == 4) {
                    if (walkTest == false) {
                        walkFrameToggle = false;
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieB);
                    } else {
                        bindZombieMapWalk(1,zombie);
                    }
                }
            }
        }

        // This is checked last, so the dead texture replaces whatever was chosen above.
        if (alive == false) {
            //ZOMBIE DEAD
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieD);
            // Both this turn and the camera's rotateLeft are about the Y axis with only
            // translations between them, so they cancel and the corpse quad keeps the same
            // orientation relative to the view whatever its facing.
            rotEnemy = -GameTestRenderer.rotateLeft;
        }

        // Tells the shader's sampler uniform to read texture unit 0.
        GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
        //GENERAL
        Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, (float) GameTestRenderer.rotateDown, 1.0f, 0.0f, 0.0f);
        // android.opengl.Matrix multiplies on the right, so vertices take these steps in reverse
        // order: scaled by 1.4, turned by rotEnemy, moved to the sprite's drawn position, then
        // moved and rotated by the camera values.
        Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.rotateLeft, 0.0f, 1.0f, 0.0f);
        Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float) GameTestRenderer.moveRight, (float) GameTestRenderer.moveUp, (float) GameTestRenderer.moveFront);
        //MONSTER
        Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float) xMonster, (float) heightOffset, (float) yMonster);
        // xMonster is the X and yMonster the Z of the model translation; heightOffset, passed in
        // by the caller, sets the vertical placement.
        Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, rotEnemy, 0.0f, 1.0f, 0.0f);
        Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 1.4f, 1.4f, 1.4f);
        // MonsterLib is called once the texture, sampler and model matrix have been set up here.
        GameTestRenderer.MonsterLib();
        //HIT FLASH
        if (hitcounter >= 2)
        {
            // The overlay continues from the zombie's own matrix, moved 0.4 up and 0.1 forward in
            // its local frame and shrunk to 0.55, and drawGateMark draws it with the blood
            // texture.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterBlood);
            Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 0.0f, 0.4f, 0.1f);
            Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.55f, 0.55f, 0.55f);
            GameTestRenderer.drawGateMark();

        }

    }


    /**
     * side picks the texture: 4 is R, 2 is L, 1 is B and 3 is F. Each alternates between the base
     * frame and the 1 frame by walkFrameToggle. Any other value binds nothing, so the last bound
     * texture stays.
     */
    public void bindZombieMapWalk(int side, ZOMBIE zombie)
    {
        // The four tests are separate ifs, but side holds one value, so at most one of them binds
        // a texture.
        if (side == 4) //RIGHT
        {
            if (walkFrameToggle== true)
            {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR1);
            }
            else
            {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieR);
            }
        }
        if (side == 2) //LEFT
        {
            if (walkFrameToggle== true)
            {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL1);
            }
            else
            {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieL);
            }
        }
        if (side == 1) //BACK
        {
            if (walkFrameToggle== true)
            {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieB1);
            }
            else
            {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieB);
            }
        }
        if (side == 3) //front
        {
            if (walkFrameToggle== true)
            {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF1);
            }
            else
            {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterZombieF);
            }
        }
    }

}
