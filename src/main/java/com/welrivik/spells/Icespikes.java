/*
 * Implements an ice-spike attack in two phases: a cast that damages nearby enemies once, and a
 * per-frame animation of ten spikes that rise and then sink. icespikesUpdate reads the player's
 * tile, facing and current level from GameTestRenderer's static fields. It hits each listed enemy
 * of that level standing one or two tiles straight ahead, then sets icespikesGFX and rewinds the
 * animation. drawIcespikes advances every spike height, rebuilds GameTestRenderer.mModelMatrix for
 * each spike before drawing it, and clears icespikesGFX on its 71st call after a cast. Placement
 * comes from the public xpos, ypos and direction fields, which this class never writes.
 */
package com.welrivik.spells;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.welrivik.GameTestRenderer;
import com.welrivik.enemies.ANT;
import com.welrivik.enemies.BULGOT;
import com.welrivik.enemies.DINO;
import com.welrivik.enemies.DRAGON;
import com.welrivik.enemies.JIN;
import com.welrivik.enemies.SCORPION;
import com.welrivik.enemies.SKELETONII;
import com.welrivik.enemies.SPIDER;
import com.welrivik.enemies.SPIDERSMALL;
import com.welrivik.enemies.UNDEADSPEARMAN;
import com.welrivik.enemies.ZARD;
import com.welrivik.enemies.ZOMBIE;
import com.welrivik.enemies.smallANT;

/**
 * One instance holds the state of one spell effect. The enemies, random source, audio player,
 * camera values and GL handles it uses are all static fields of GameTestRenderer, so both methods
 * act on whatever level and camera the renderer holds at call time. drawIcespikes issues GLES20
 * calls, so it needs a current GL context on its thread.
 */
public class Icespikes {
	
	public int manaCost = 65;
	public int icespikesDamageMin = 40;
	public int icespikesDamageMax = 30;
	/**
	 * Damage per hit is r.nextInt(spread) + damageMin. With nextInt's usual range of 0 to bound
	 * minus 1, the values here give 30 to 59 damage; a roll of 17 deals 47.
	 */
	public int damageMin = 30;
	/**
	 * Serves as the nextInt bound, so raising it widens the damage range upward without moving the
	 * minimum set by damageMin.
	 */
	public int spread = 30;
	
	/**
	 * Counts draws since the last cast. drawIcespikes advances it from 0 to 70, and the call that
	 * finds 70 ends the effect.
	 */
	int icespikesCount = 0;
	
	/**
	 * Set by every cast and cleared by drawIcespikes after the final frame. drawIcespikes itself
	 * never reads it, so whether a frame is drawn depends on the caller checking this flag.
	 */
	public Boolean icespikesGFX = false;	
	
	int icespikesRot = 0;
	
	/**
	 * Tile coordinates of the spike origin. drawIcespikes multiplies them by 8 to get world units
	 * on X and Z, so tile (3, 2) sits at world (24, 0, 16). The hit test ignores these fields and
	 * uses GameTestRenderer.XWorld and YWorld instead.
	 */
	public int xpos = 0;
	public int ypos = 0;
	/**
	 * Chooses the side of the origin on which the spikes appear: 1 toward smaller ypos, 3 toward
	 * larger ypos, 2 toward larger xpos and 4 toward smaller xpos. Any other value skips the
	 * per-spike offset, so all ten spikes are drawn at the tile origin with no height and no tilt.
	 */
	public int direction = 1;

	/**
	 * Each spike has a height, which is its Y offset in world units, and a step that is +1 while
	 * it rises and -1 once it sinks. These declared start values only matter for a draw made
	 * before any cast, because icespikesUpdate writes its own start values.
	 */
	float spikeHeight1 = -6.0f;
	int spikeStep1 = 1;
	float spikeHeight2 = -7.0f;
	int spikeStep2 = 1;
	
	/**
	 * Spikes 3 and 4 start lower than spikes 1 and 2, so they take more draws to reach the turning
	 * height and crest later.
	 */
	float spikeHeight3 = -8.0f;
	int spikeStep3 = 1;
	float spikeHeight4 = -9.0f;
	int spikeStep4 = 1;
	
	float spikeHeight5 = -7.0f;
	int spikeStep5 = 1;
	float spikeHeight6 = -6.5f;
	int spikeStep6 = 1;

	float spikeHeight7 = -7.5f;
	int spikeStep7 = 1;
	float spikeHeight8 = -9.0f;
	int spikeStep8 = 1;

	/**
	 * Spike 9 starts at -5.5 only before the first cast; every cast restarts it at -9.0.
	 */
	float spikeHeight9 = -5.5f;
	int spikeStep9 = 1;
	
	float spikeHeight10 = -10.0f;
	int spikeStep10 = 1;
	
	/**
	 * Casts the spell: it tests every enemy listed for the current level against the player's tile
	 * and facing, damages those in line, then starts the animation. Each enemy is tested once per
	 * call, so one cast hits an enemy at most once, and damage is rolled separately for each enemy
	 * hit.
	 */
	public void icespikesUpdate(){
		// Levels 0 to 10 each have a fixed enemy list. Any other level value tests no enemy but
		// still plays the sound and starts the animation below.
		if(GameTestRenderer.level==0)
		{	
			// On level 0, small ants play the same spider hurt sound as the spiders listed after
			// them.
			checkEnemysmallANT(GameTestRenderer.ant01);
			checkEnemysmallANT(GameTestRenderer.ant02);
			checkEnemysmallANT(GameTestRenderer.ant03);
			checkEnemySPIDER(GameTestRenderer.spider01);
			checkEnemySPIDER(GameTestRenderer.spider02);
			checkEnemySPIDER(GameTestRenderer.spider03);
		}
		else if(GameTestRenderer.level==1)
		{	
			checkEnemyANT(GameTestRenderer.ant04);
			checkEnemyANT(GameTestRenderer.ant05);
			checkEnemyANT(GameTestRenderer.ant06);
			checkEnemyANT(GameTestRenderer.ant07);
			checkEnemyANT(GameTestRenderer.ant08);
			checkEnemySPIDER(GameTestRenderer.spider);
			checkEnemySPIDER(GameTestRenderer.spider04);
			checkEnemySPIDER(GameTestRenderer.spider05);
			checkEnemySPIDERSMALL(GameTestRenderer.spidersmall01);
		}
		else if(GameTestRenderer.level==2)
		{	
			checkEnemyANT(GameTestRenderer.ant09);
			checkEnemyANT(GameTestRenderer.ant10);
			checkEnemyANT(GameTestRenderer.ant11);
			checkEnemyANT(GameTestRenderer.ant12);
			checkEnemySPIDERSMALL(GameTestRenderer.spidersmall02);
			checkEnemySPIDERSMALL(GameTestRenderer.spidersmall03);
			checkEnemySPIDERSMALL(GameTestRenderer.spidersmall04);
			checkEnemySPIDERSMALL(GameTestRenderer.spidersmall05);
			checkEnemySPIDERSMALL(GameTestRenderer.spidersmall06);
			checkEnemySPIDERSMALL(GameTestRenderer.spidersmall07);
			checkEnemySPIDERSMALL(GameTestRenderer.spidersmall08);
			// bulgot01 is listed for both level 2 and level 3, so the same object is tested on
			// either level.
			checkEnemyBULGOT(GameTestRenderer.bulgot01);
		}
		else if(GameTestRenderer.level==3)
		{	
			checkEnemyBULGOT(GameTestRenderer.bulgot01);
			checkEnemyBULGOT(GameTestRenderer.bulgot02);
			checkEnemyBULGOT(GameTestRenderer.bulgot03);
			checkEnemyBULGOT(GameTestRenderer.bulgot04);
			checkEnemySCORPION(GameTestRenderer.scorpion01);
			checkEnemySCORPION(GameTestRenderer.scorpion02);
			checkEnemySCORPION(GameTestRenderer.scorpion03);
			checkEnemySCORPION(GameTestRenderer.scorpion04);
			checkEnemySCORPION(GameTestRenderer.scorpion05);
			checkEnemySCORPION(GameTestRenderer.scorpion06);
		}
		else if(GameTestRenderer.level==4)
		{	
			checkEnemyBULGOT(GameTestRenderer.bulgot401);
			checkEnemyBULGOT(GameTestRenderer.bulgot402);
			checkEnemyBULGOT(GameTestRenderer.bulgot403);
			checkEnemyBULGOT(GameTestRenderer.bulgot404);
			checkEnemySCORPION(GameTestRenderer.scorpion401);
			checkEnemySCORPION(GameTestRenderer.scorpion402);
			checkEnemySCORPION(GameTestRenderer.scorpion403);
			checkEnemySCORPION(GameTestRenderer.scorpion404);
			checkEnemySCORPION(GameTestRenderer.scorpion405);
			checkEnemySCORPION(GameTestRenderer.scorpion406);
			checkEnemySCORPION(GameTestRenderer.scorpion407);
		}		
		else if(GameTestRenderer.level==5)
		{	
			// From level 5 on, the lists include undead spearmen, skeletons and later types. Each
			// type has its own check method, and each of these methods differs from the others
			// only in the parameter type and the sound played.
			checkEnemyUDS(GameTestRenderer.undeadspearman501);
			checkEnemyUDS(GameTestRenderer.undeadspearman502);
			checkEnemyUDS(GameTestRenderer.undeadspearman503);
			checkEnemyUDS(GameTestRenderer.undeadspearman504);
			checkEnemyBULGOT(GameTestRenderer.bulgot501);
			checkEnemyBULGOT(GameTestRenderer.bulgot502);
			checkEnemySCORPION(GameTestRenderer.scorpion501);
			checkEnemySCORPION(GameTestRenderer.scorpion502);
			checkEnemySCORPION(GameTestRenderer.scorpion503);
			checkEnemySCORPION(GameTestRenderer.scorpion504);
			checkEnemySCORPION(GameTestRenderer.scorpion505);
		}
		else if(GameTestRenderer.level==6)
		{	
			checkEnemyUDS(GameTestRenderer.undeadspearman601);
			checkEnemyUDS(GameTestRenderer.undeadspearman602);
			checkEnemyUDS(GameTestRenderer.undeadspearman603);
			checkEnemyUDS(GameTestRenderer.undeadspearman604);
			checkEnemyUDS(GameTestRenderer.undeadspearman605);
			checkEnemyUDS(GameTestRenderer.undeadspearman606);
			checkEnemyUDS(GameTestRenderer.undeadspearman607);
			checkEnemySKELETONII(GameTestRenderer.skeletonii601);
			checkEnemySKELETONII(GameTestRenderer.skeletonii602);
			checkEnemySKELETONII(GameTestRenderer.skeletonii603);
			checkEnemySKELETONII(GameTestRenderer.skeletonii604);
			checkEnemySKELETONII(GameTestRenderer.skeletonii605);
			checkEnemySKELETONII(GameTestRenderer.skeletonii606);
		}
		else if(GameTestRenderer.level==7)
		{	
			checkEnemySKELETONII(GameTestRenderer.skeletonii701);
			checkEnemySKELETONII(GameTestRenderer.skeletonii702);
			checkEnemySKELETONII(GameTestRenderer.skeletonii703);
			checkEnemySKELETONII(GameTestRenderer.skeletonii704);
			checkEnemySKELETONII(GameTestRenderer.skeletonii705);
			checkEnemyZOMBIE(GameTestRenderer.zombie701);
			checkEnemyZOMBIE(GameTestRenderer.zombie702);
			checkEnemyZOMBIE(GameTestRenderer.zombie703);
			checkEnemyZOMBIE(GameTestRenderer.zombie704);
			checkEnemyZOMBIE(GameTestRenderer.zombie705);
			checkEnemyZOMBIE(GameTestRenderer.zombie706);
		}
		else if(GameTestRenderer.level==8)
		{	
			checkEnemyZOMBIE(GameTestRenderer.zombie801);
			checkEnemyZOMBIE(GameTestRenderer.zombie802);
			checkEnemyZOMBIE(GameTestRenderer.zombie803);
			checkEnemyZOMBIE(GameTestRenderer.zombie804);
			checkEnemyZOMBIE(GameTestRenderer.zombie805);
			checkEnemyZOMBIE(GameTestRenderer.zombie806);
			checkEnemyZOMBIE(GameTestRenderer.zombie807);
			checkEnemyZOMBIE(GameTestRenderer.zombie808);
			checkEnemySKELETONII(GameTestRenderer.skeletonii801);
			checkEnemySKELETONII(GameTestRenderer.skeletonii802);
			checkEnemySKELETONII(GameTestRenderer.skeletonii803);
			checkEnemySKELETONII(GameTestRenderer.skeletonii804);
			checkEnemySKELETONII(GameTestRenderer.skeletonii805);
			checkEnemySKELETONII(GameTestRenderer.skeletonii806);
		}
		else if(GameTestRenderer.level==9)
		{	
			checkEnemyZOMBIE(GameTestRenderer.zombie901);
			checkEnemyZOMBIE(GameTestRenderer.zombie902);
			checkEnemyZOMBIE(GameTestRenderer.zombie903);
			checkEnemyZOMBIE(GameTestRenderer.zombie904);
			checkEnemyJIN(GameTestRenderer.jin901);
			checkEnemyJIN(GameTestRenderer.jin902);
			checkEnemyJIN(GameTestRenderer.jin903);
			checkEnemyDINO(GameTestRenderer.dino901);
			checkEnemyDINO(GameTestRenderer.dino902);
			checkEnemyDINO(GameTestRenderer.dino903);
			checkEnemyDINO(GameTestRenderer.dino904);
			checkEnemyDINO(GameTestRenderer.dino905);
			checkEnemyDINO(GameTestRenderer.dino906);
			checkEnemyDINO(GameTestRenderer.dino907);
		}
		else if(GameTestRenderer.level==10)
		{	
			checkEnemyJIN(GameTestRenderer.jin1001);
			checkEnemyJIN(GameTestRenderer.jin1002);
			checkEnemyJIN(GameTestRenderer.jin1003);
			checkEnemyZARD(GameTestRenderer.zard1001);
			checkEnemyZARD(GameTestRenderer.zard1002);
			checkEnemyZARD(GameTestRenderer.zard1003);
			checkEnemyZARD(GameTestRenderer.zard1004);
			checkEnemyZOMBIE(GameTestRenderer.zombie1001);
			checkEnemyZOMBIE(GameTestRenderer.zombie1002);
			checkEnemyDINO(GameTestRenderer.dino1001);
			checkEnemyDINO(GameTestRenderer.dino1002);
			checkEnemyDINO(GameTestRenderer.dino1003);
			checkEnemyDINO(GameTestRenderer.dino1004);
			checkEnemyDINO(GameTestRenderer.dino1005);
			// The dragon is listed only for level 10 and is tested last.
			checkEnemyDRAGON(GameTestRenderer.dragon1001);
		}
		// Set after all hits have been applied. Neither the flag nor the sound depends on whether
		// anything was hit, so a cast at empty ground looks and sounds the same.
		icespikesGFX = true;	
		GameTestRenderer.Audio.playSpikesSound(GameTestRenderer.mActivityContext);
		// Heights, steps and the draw count restart here, so a recast while spikes are showing
		// starts the rise again and shows for its full 71 draws.
		icespikesCount = 0;
		spikeHeight1 = -6.0f;
		spikeStep1 = 1;
		spikeHeight2 = -7.0f;
		spikeStep2 = 1;
		spikeHeight3 = -8.0f;
		spikeStep3 = 1;
		spikeHeight4 = -9.0f;
		spikeStep4 = 1;
		// Spikes 5, 9 and 10 restart at -6.5, -9.0 and -9.0 rather than at their declared values.
		// These reset values set the timing of every cast.
		spikeHeight5 = -6.5f;
		spikeStep5 = 1;
		spikeHeight6 = -6.5f;
		spikeStep6 = 1;
		spikeHeight7 = -7.5f;
		spikeStep7 = 1;
		spikeHeight8 = -9.0f;
		spikeStep8 = 1;
		spikeHeight9 = -9.0f;
		spikeStep9 = 1;
		spikeHeight10 = -9.0f;
		spikeStep10 = 1;
	}
	
	/**
	 * Applies the hit test and damage to one undead spearman. The enemy must be within a Manhattan
	 * distance of 2 and on the player's row or column, on the side the player faces. Diagonal
	 * tiles therefore never count, and neither does the player's own tile, because each branch
	 * needs a nonzero difference.
	 */
	private void checkEnemyUDS(UNDEADSPEARMAN enemy){
		// kierunek 4 needs the enemy at smaller X, 2 at larger X, 1 at smaller Y and 3 at larger
		// Y. Example: a player at (5,5) facing 4 hits an enemy at (3,5), which is 2 away. It
		// misses enemies at (2,5), which is 3 away, at (6,5), which is on the wrong side, and at
		// (4,4), which is not in line.
		if((Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos) + Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) <= 2)&&
				(((GameTestRenderer.XWorld - enemy.EnemyXpos > 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 4))
				|| ((GameTestRenderer.XWorld - enemy.EnemyXpos < 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 2))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos > 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 1))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos < 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 3))))
		{			
			// Rolled per enemy, so two spearmen caught by the same cast usually take different
			// damage.
			int damage = GameTestRenderer.r.nextInt(spread) + damageMin;
			// Health is reduced with no lower bound: 40 health and a 47 roll leave -7. The hit
			// flag is set on every successful hit.
			enemy.Health = enemy.Health - damage;
			enemy.hit = true;
			GameTestRenderer.Audio.playUndeadSpearmanHurtSound(GameTestRenderer.mActivityContext);
		}
	}

	/**
	 * Applies the same facing test and damage roll as checkEnemyUDS to a bulgot, with the bulgot
	 * hurt sound.
	 */
	private void checkEnemyBULGOT(BULGOT enemy){
		if((Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos) + Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) <= 2)&&
				(((GameTestRenderer.XWorld - enemy.EnemyXpos > 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 4))
				|| ((GameTestRenderer.XWorld - enemy.EnemyXpos < 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 2))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos > 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 1))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos < 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 3))))
		{			
			int damage = GameTestRenderer.r.nextInt(spread) + damageMin;
			enemy.Health = enemy.Health - damage;
			enemy.hit = true;
			GameTestRenderer.Audio.playBulgotHurtSound(GameTestRenderer.mActivityContext);
		}
	}

	/**
	 * Applies the same test and damage as checkEnemyUDS to a skeleton. For skeletons, a hit plays
	 * the attack roar sound rather than a hurt sound.
	 */
	private void checkEnemySKELETONII(SKELETONII enemy){
		if((Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos) + Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) <= 2)&&
				(((GameTestRenderer.XWorld - enemy.EnemyXpos > 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 4))
				|| ((GameTestRenderer.XWorld - enemy.EnemyXpos < 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 2))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos > 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 1))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos < 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 3))))
		{			
			int damage = GameTestRenderer.r.nextInt(spread) + damageMin;
			enemy.Health = enemy.Health - damage;
			enemy.hit = true;
			GameTestRenderer.Audio.playSkeletonAttackRoarSound(GameTestRenderer.mActivityContext);
		}
	}

	/**
	 * Zombie version of the same in-line test and 30 to 59 damage, played with the zombie hurt
	 * sound.
	 */
	private void checkEnemyZOMBIE(ZOMBIE enemy){
		if((Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos) + Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) <= 2)&&
				(((GameTestRenderer.XWorld - enemy.EnemyXpos > 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 4))
				|| ((GameTestRenderer.XWorld - enemy.EnemyXpos < 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 2))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos > 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 1))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos < 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 3))))
		{			
			int damage = GameTestRenderer.r.nextInt(spread) + damageMin;
			enemy.Health = enemy.Health - damage;
			enemy.hit = true;
			GameTestRenderer.Audio.playZombieHurtSound(GameTestRenderer.mActivityContext);
		}
	}
	
	/**
	 * Scorpion version of the same test and damage roll, with the scorpion hurt sound.
	 */
	private void checkEnemySCORPION(SCORPION enemy){
		if((Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos) + Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) <= 2)&&
				(((GameTestRenderer.XWorld - enemy.EnemyXpos > 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 4))
				|| ((GameTestRenderer.XWorld - enemy.EnemyXpos < 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 2))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos > 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 1))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos < 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 3))))
		{			
			int damage = GameTestRenderer.r.nextInt(spread) + damageMin;
			enemy.Health = enemy.Health - damage;
			enemy.hit = true;
			GameTestRenderer.Audio.playScorpionHurtSound(GameTestRenderer.mActivityContext);
		}
	}

	/**
	 * Small-ant version of the test. It plays the spider hurt sound, as do the ANT, SPIDER and
	 * SPIDERSMALL checks.
	 */
	private void checkEnemysmallANT(smallANT enemy){
		if((Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos) + Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) <= 2)&&
			(((GameTestRenderer.XWorld - enemy.EnemyXpos > 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 4))
			|| ((GameTestRenderer.XWorld - enemy.EnemyXpos < 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 2))
			|| ((GameTestRenderer.YWorld - enemy.EnemyYpos > 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 1))
			|| ((GameTestRenderer.YWorld - enemy.EnemyYpos < 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 3))))
		{			
			int damage = GameTestRenderer.r.nextInt(spread) + damageMin;
			enemy.Health = enemy.Health - damage;
			enemy.hit = true;
			GameTestRenderer.Audio.playSpiderHurtSound(GameTestRenderer.mActivityContext);
		}
	}

	/**
	 * Differs from checkEnemysmallANT only in its parameter type, since both play the spider hurt
	 * sound.
	 */
	private void checkEnemyANT(ANT enemy){
		if((Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos) + Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) <= 2)&&
				(((GameTestRenderer.XWorld - enemy.EnemyXpos > 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 4))
				|| ((GameTestRenderer.XWorld - enemy.EnemyXpos < 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 2))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos > 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 1))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos < 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 3))))
		{			
			int damage = GameTestRenderer.r.nextInt(spread) + damageMin;
			enemy.Health = enemy.Health - damage;
			enemy.hit = true;
			GameTestRenderer.Audio.playSpiderHurtSound(GameTestRenderer.mActivityContext);
		}
	}
	
	private void checkEnemySPIDER(SPIDER enemy){
		if((Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos) + Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) <= 2)&&
				(((GameTestRenderer.XWorld - enemy.EnemyXpos > 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 4))
				|| ((GameTestRenderer.XWorld - enemy.EnemyXpos < 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 2))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos > 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 1))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos < 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 3))))
		{			
			int damage = GameTestRenderer.r.nextInt(spread) + damageMin;
			enemy.Health = enemy.Health - damage;
			enemy.hit = true;
			GameTestRenderer.Audio.playSpiderHurtSound(GameTestRenderer.mActivityContext);
		}
	}

	private void checkEnemySPIDERSMALL(SPIDERSMALL enemy){
		if((Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos) + Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) <= 2)&&
				(((GameTestRenderer.XWorld - enemy.EnemyXpos > 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 4))
						|| ((GameTestRenderer.XWorld - enemy.EnemyXpos < 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 2))
						|| ((GameTestRenderer.YWorld - enemy.EnemyYpos > 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 1))
						|| ((GameTestRenderer.YWorld - enemy.EnemyYpos < 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 3))))
		{			
			int damage = GameTestRenderer.r.nextInt(spread) + damageMin;
			enemy.Health = enemy.Health - damage;
			enemy.hit = true;
			GameTestRenderer.Audio.playSpiderHurtSound(GameTestRenderer.mActivityContext);
		}
	}

	/**
	 * Jin version of the same test and damage, with the jin hurt sound.
	 */
	private void checkEnemyJIN(JIN enemy){
		if((Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos) + Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) <= 2)&&
				(((GameTestRenderer.XWorld - enemy.EnemyXpos > 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 4))
				|| ((GameTestRenderer.XWorld - enemy.EnemyXpos < 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 2))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos > 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 1))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos < 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 3))))
		{			
			int damage = GameTestRenderer.r.nextInt(spread) + damageMin;
			enemy.Health = enemy.Health - damage;
			enemy.hit = true;
			GameTestRenderer.Audio.playJinHurtSound(GameTestRenderer.mActivityContext);
		}
	}

	/**
	 * Zard version of the same test and damage, with the zard hurt sound.
	 */
	private void checkEnemyZARD(ZARD enemy){
		if((Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos) + Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) <= 2)&&
				(((GameTestRenderer.XWorld - enemy.EnemyXpos > 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 4))
				|| ((GameTestRenderer.XWorld - enemy.EnemyXpos < 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 2))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos > 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 1))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos < 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 3))))
		{			
			int damage = GameTestRenderer.r.nextInt(spread) + damageMin;
			enemy.Health = enemy.Health - damage;
			enemy.hit = true;
			GameTestRenderer.Audio.playZardHurtSound(GameTestRenderer.mActivityContext);
		}
	}

	/**
	 * Dragon version of the same test. A dragon takes the same 30 to 59 roll as every other enemy
	 * type.
	 */
	private void checkEnemyDRAGON(DRAGON enemy){
		if((Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos) + Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) <= 2)&&
				(((GameTestRenderer.XWorld - enemy.EnemyXpos > 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 4))
				|| ((GameTestRenderer.XWorld - enemy.EnemyXpos < 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 2))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos > 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 1))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos < 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 3))))
		{			
			int damage = GameTestRenderer.r.nextInt(spread) + damageMin;
			enemy.Health = enemy.Health - damage;
			enemy.hit = true;
			GameTestRenderer.Audio.playDragonHurtSound(GameTestRenderer.mActivityContext);
		}
	}

	/**
	 * Dino version of the same test and damage, with the dino hurt sound.
	 */
	private void checkEnemyDINO(DINO enemy){
		if((Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos) + Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) <= 2)&&
				(((GameTestRenderer.XWorld - enemy.EnemyXpos > 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 4))
				|| ((GameTestRenderer.XWorld - enemy.EnemyXpos < 0) && (GameTestRenderer.YWorld == enemy.EnemyYpos)  && (GameTestRenderer.kierunek == 2))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos > 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 1))
				|| ((GameTestRenderer.YWorld - enemy.EnemyYpos < 0) && (GameTestRenderer.XWorld == enemy.EnemyXpos)  && (GameTestRenderer.kierunek == 3))))
		{			
			int damage = GameTestRenderer.r.nextInt(spread) + damageMin;
			enemy.Health = enemy.Health - damage;
			enemy.hit = true;
			GameTestRenderer.Audio.playDinoHurtSound(GameTestRenderer.mActivityContext);
		}
	}

    /**
     * Draws one frame of the spike animation. Every height first moves one step, then each of the
     * ten spikes gets a fresh model matrix and a draw, and finally the frame counter decides
     * whether the effect ends. Each call moves the heights, so calling it more than once per frame
     * speeds the animation up.
     */
    public void drawIcespikes(){
    	
    	// Heights move 0.2 world units per call in the step's direction; the sum is computed in
    	// double and cast to float. After a cast, spike 1 goes -5.8, -5.6 and so on, reaching
    	// about -2.8 on the 16th call. Because the step comes before drawing, the first drawn
    	// frame already shows it raised by 0.2.
    	spikeHeight1 = (float)(spikeHeight1 + spikeStep1*0.2);
    	
    	// The step only ever flips from +1 to -1, never back, so after its peak a spike sinks 0.2
    	// per call for the rest of the effect. Spike 1 peaks around draw 16 and ends near -13.8 by
    	// draw 71, 55 steps later.
    	if (spikeHeight1>=-2.8f) spikeStep1 = -1;
    	
    	spikeHeight2 = (float)(spikeHeight2 + spikeStep2*0.2);
    	
    	if (spikeHeight2>=-2.8f) spikeStep2 = -1;

    	spikeHeight3 = (float)(spikeHeight3 + spikeStep3*0.2);
    	
    	if (spikeHeight3>=-2.8f) spikeStep3 = -1;

    	spikeHeight4 = (float)(spikeHeight4 + spikeStep4*0.2);
    	
    	// Spike 4 restarts at -9.0, so it rises for about 31 calls (6.2 / 0.2) before turning,
    	// well after spike 1. The staggered starts make the spikes crest one after another.
    	if (spikeHeight4>=-2.8f) spikeStep4 = -1;

    	spikeHeight5 = (float)(spikeHeight5 + spikeStep5*0.2);
    	
    	if (spikeHeight5>=-2.8f) spikeStep5 = -1;

    	spikeHeight6 = (float)(spikeHeight6 + spikeStep6*0.2);
    	
    	if (spikeHeight6>=-2.8f) spikeStep6 = -1;

    	spikeHeight7 = (float)(spikeHeight7 + spikeStep7*0.2);
    	
    	if (spikeHeight7>=-2.8f) spikeStep7 = -1;

    	spikeHeight8 = (float)(spikeHeight8 + spikeStep8*0.2);
    	
    	if (spikeHeight8>=-2.8f) spikeStep8 = -1;

    	spikeHeight9 = (float)(spikeHeight9 + spikeStep9*0.2);
    	
    	if (spikeHeight9>=-2.8f) spikeStep9 = -1;

    	// Spike 10 also restarts at -9.0, so after a cast it crests on the same call as spikes 4,
    	// 8 and 9.
    	spikeHeight10 = (float)(spikeHeight10 + spikeStep10*0.2);
    	
    	if (spikeHeight10>=-2.8f) spikeStep10 = -1;
    	
  
		// Writes a debug log entry on every call.
		Log.d("LIGHTNING", "drawIcespikes");

   		// translateM and rotateM multiply into mModelMatrix in place, so the matrix is reset to
   		// identity before each spike. Without the reset, every spike would inherit the previous
   		// spike's offset and tilt.
   		Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
	   	
		// Binds the spell texture to the active texture unit and sets the sampler uniform to unit
		// 0. The spike samples this texture only while unit 0 is the active one.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleSpellIceblast);
	    GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
			
		// The camera rotation and offset come first in call order. Because Android's Matrix
		// functions post-multiply, they act last on the vertices, after the spike's own tilt and
		// placement.
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.rotateDown, 1.0f, 0.0f, 0.0f);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.rotateLeft, 0.0f, 1.0f, 0.0f);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.moveRight, (float)GameTestRenderer.moveUp, (float)GameTestRenderer.moveFront);
		// Moves to the spike's origin tile at 8 world units per tile; tile Y maps to world Z.
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, xpos*8, 0.0f, ypos*8);
	    
		// The four branches hold the same layout turned in 90-degree steps about Y. An offset (x,
		// z) for direction 1 becomes (-z, x) for 2, (-x, -z) for 3 and (z, -x) for 4, so spike 1
		// sits at (0, -10), (10, 0), (0, 10) and (-10, 0). The tilt rotations, by contrast, are
		// chosen separately in each branch.
		if (direction ==1)
		{
			// Spike 1 stands 10 units ahead, or 1.25 tiles, with no sideways offset; its Y comes
			// from the animated height.
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 0.0f, spikeHeight1, -10.0f);
		    // Called after the translation, so the -45 degree tilt about Z turns the spike around
		    // its own position rather than swinging it around the origin.
		    Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
		}
		else if (direction ==3)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -0.0f, spikeHeight1, 10.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			// Direction 3 adds a -90 degree turn about X. Because it is called last, it is applied
			// to the vertices before the Z tilt.
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -90.0f, 1.0f, 0.0f, 0.0f);	
		}
		else if (direction ==2)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 10.0f, spikeHeight1, 0.0f);
			// Direction 2 uses a single -45 degree tilt about X instead of the Z tilt.
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}
		else if (direction ==4)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -10.0f, spikeHeight1, -0.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			// Direction 4 combines both tilts. The X turn, called last, acts on the vertices
			// first.
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}
		// Issues the draw for spike 1 with mModelMatrix as built above. Every later spike repeats
		// the same reset, bind, camera and offset sequence with its own height and offset.
		GameTestRenderer.drawIcespikes();       
		
		
		// Spike 2 stands 7 units ahead, 0.875 tiles, and 2 units to the side.
		Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleSpellIceblast);
		GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.rotateDown, 1.0f, 0.0f, 0.0f);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.rotateLeft, 0.0f, 1.0f, 0.0f);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.moveRight, (float)GameTestRenderer.moveUp, (float)GameTestRenderer.moveFront);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, xpos*8, 0.0f, ypos*8);

		if (direction ==1)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 2.0f, spikeHeight2, -7.0f);
		    Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
		}
		else if (direction ==3)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -2.0f, spikeHeight2, 7.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -90.0f, 1.0f, 0.0f, 0.0f);	
		}
		else if (direction ==2)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 7.0f, spikeHeight2, 2.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}
		else if (direction ==4)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -7.0f, spikeHeight2, -2.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}		
		GameTestRenderer.drawIcespikes();       
		
		
		// Spike 3 stands exactly one tile (8 units) ahead and 1 unit to the side.
		Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleSpellIceblast);
		GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.rotateDown, 1.0f, 0.0f, 0.0f);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.rotateLeft, 0.0f, 1.0f, 0.0f);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.moveRight, (float)GameTestRenderer.moveUp, (float)GameTestRenderer.moveFront);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, xpos*8, 0.0f, ypos*8);

		if (direction ==1)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -1.0f, spikeHeight3, -8.0f);
		    Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
		}
		else if (direction ==3)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 1.0f, spikeHeight3, 8.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -90.0f, 1.0f, 0.0f, 0.0f);	
		}
		else if (direction ==2)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 8.0f, spikeHeight3, -1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}
		else if (direction ==4)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -8.0f, spikeHeight3, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}		
		GameTestRenderer.drawIcespikes();       
		
		
		// Spike 4 is the nearest, 5.5 units ahead, which is under 0.7 tiles.
		Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleSpellIceblast);
		GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.rotateDown, 1.0f, 0.0f, 0.0f);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.rotateLeft, 0.0f, 1.0f, 0.0f);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.moveRight, (float)GameTestRenderer.moveUp, (float)GameTestRenderer.moveFront);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, xpos*8, 0.0f, ypos*8);

		if (direction ==1)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -1.5f, spikeHeight4, -5.5f);
		    Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
		}
		else if (direction ==3)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 1.5f, spikeHeight4, 5.5f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -90.0f, 1.0f, 0.0f, 0.0f);	
		}
		else if (direction ==2)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 5.5f, spikeHeight4, -1.5f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}
		else if (direction ==4)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -5.5f, spikeHeight4, 1.5f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}		
		GameTestRenderer.drawIcespikes();       
		
		
		// Spike 5 stands 12 units ahead, 1.5 tiles, and 2 units to the side.
		Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleSpellIceblast);
		GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.rotateDown, 1.0f, 0.0f, 0.0f);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.rotateLeft, 0.0f, 1.0f, 0.0f);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.moveRight, (float)GameTestRenderer.moveUp, (float)GameTestRenderer.moveFront);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, xpos*8, 0.0f, ypos*8);

		if (direction ==1)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -2.0f, spikeHeight5, -12.0f);
		    Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
		}
		else if (direction ==3)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 2.0f, spikeHeight5, 12.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -90.0f, 1.0f, 0.0f, 0.0f);	
		}		
		else if (direction ==2)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 12.0f, spikeHeight5, -2.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}
		else if (direction ==4)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -12.0f, spikeHeight5, 2.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}		
		GameTestRenderer.drawIcespikes();       
		GameTestRenderer.drawIcespikes();       
		
		// Spike 6 stands 14 units ahead and 0.5 units to the side.
		Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleSpellIceblast);
		GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.rotateDown, 1.0f, 0.0f, 0.0f);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.rotateLeft, 0.0f, 1.0f, 0.0f);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.moveRight, (float)GameTestRenderer.moveUp, (float)GameTestRenderer.moveFront);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, xpos*8, 0.0f, ypos*8);

		if (direction ==1)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 0.5f, spikeHeight6, -14.0f);
		    Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
		}
		else if (direction ==3)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -0.5f, spikeHeight6, 14.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -90.0f, 1.0f, 0.0f, 0.0f);	
		}
		else if (direction ==2)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 14.0f, spikeHeight6, 0.5f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}
		else if (direction ==4)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -14.0f, spikeHeight6, -0.5f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}		
		GameTestRenderer.drawIcespikes();       
		
		// Spike 7 stands 15 units ahead and 1 unit to the side.
		Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleSpellIceblast);
		GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.rotateDown, 1.0f, 0.0f, 0.0f);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.rotateLeft, 0.0f, 1.0f, 0.0f);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.moveRight, (float)GameTestRenderer.moveUp, (float)GameTestRenderer.moveFront);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, xpos*8, 0.0f, ypos*8);

		if (direction ==1)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 1.0f, spikeHeight7, -15.0f);
		    Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
		}
		else if (direction ==3)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -1.0f, spikeHeight7, 15.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -90.0f, 1.0f, 0.0f, 0.0f);	
		}		
		else if (direction ==2)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 15.0f, spikeHeight7, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}
		else if (direction ==4)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -15.0f, spikeHeight7, -1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}		
		GameTestRenderer.drawIcespikes();       
		
		
		// Spike 8 stands 13 units ahead, with the widest sideways offset of 2.2 units.
		Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleSpellIceblast);
		GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.rotateDown, 1.0f, 0.0f, 0.0f);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.rotateLeft, 0.0f, 1.0f, 0.0f);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.moveRight, (float)GameTestRenderer.moveUp, (float)GameTestRenderer.moveFront);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, xpos*8, 0.0f, ypos*8);

		if (direction ==1)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -2.2f, spikeHeight8, -13.0f);
		    Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
		}
		else if (direction ==3)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 2.2f, spikeHeight8, 13.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -90.0f, 1.0f, 0.0f, 0.0f);	
		}		
		else if (direction ==2)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 13.0f, spikeHeight8, -2.2f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}
		else if (direction ==4)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -13.0f, spikeHeight8, 2.2f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}		
		GameTestRenderer.drawIcespikes();       
		
		
		// Spike 9 stands 16 units ahead, exactly two tiles.
		Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleSpellIceblast);
		GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.rotateDown, 1.0f, 0.0f, 0.0f);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.rotateLeft, 0.0f, 1.0f, 0.0f);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.moveRight, (float)GameTestRenderer.moveUp, (float)GameTestRenderer.moveFront);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, xpos*8, 0.0f, ypos*8);

		if (direction ==1)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -1.3f, spikeHeight9, -16.0f);
		    Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
		}
		else if (direction ==3)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 1.3f, spikeHeight9, 16.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -90.0f, 1.0f, 0.0f, 0.0f);	
		}		
		else if (direction ==2)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 16.0f, spikeHeight9, -1.3f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}
		else if (direction ==4)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -16.0f, spikeHeight9, 1.3f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}		
		GameTestRenderer.drawIcespikes();       
		
		// Spike 10 is the furthest at 17 units, just past the two-tile reach of the hit test in
		// icespikesUpdate.
		Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleSpellIceblast);
		GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.rotateDown, 1.0f, 0.0f, 0.0f);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.rotateLeft, 0.0f, 1.0f, 0.0f);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.moveRight, (float)GameTestRenderer.moveUp, (float)GameTestRenderer.moveFront);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, xpos*8, 0.0f, ypos*8);

		if (direction ==1)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 1.2f, spikeHeight10, -17.0f);
		    Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
		}
		else if (direction ==3)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -1.2f, spikeHeight10, 17.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -90.0f, 1.0f, 0.0f, 0.0f);	
		}		
		else if (direction ==2)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 17.0f, spikeHeight10, 1.2f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}
		else if (direction ==4)
		{
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, -17.0f, spikeHeight10, -1.2f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 0.0f, 0.0f, 1.0f);
			Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, -45.0f, 1.0f, 0.0f, 0.0f);
		}		
		GameTestRenderer.drawIcespikes();       
		
		// Leaves blending disabled for whatever is drawn after the spikes; this class never
		// enables it.
		GLES20.glDisable(GLES20.GL_BLEND);		
		
		// Checked after drawing, so the frame that ends the effect is still shown. Calls that find
		// 0 to 69 only advance the count.
		if(icespikesCount==70)
		{
			// Heights and steps are not rewound here; they keep their last values until the next
			// cast resets them.
			icespikesGFX = false;
			icespikesCount=0;
		}
		else
		{
			icespikesCount++;
		}
    }
}
