/*
 * Implements a drain spell that hits only the enemy tile directly in front of the player.
 * vampiretouchUpdate rolls one damage value from the magic stat and stores it in a field. It then
 * picks the current level's fixed list of enemy instances and passes each one to the check method
 * for its exact type. Each check tests adjacency and facing, lowers the enemy's Health and adds
 * the drained amount to the player's health, capped at healthMax. Position, facing, stats, audio,
 * enemies and skulls are all read from static fields of GameTestRenderer. checkSkulls separately
 * consumes the first docked skull it finds and reports whether it found one.
 */
package com.welrivik.spells;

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
 * One instance keeps the tuning values and the damage of the latest cast. The check methods are
 * private and are called only from vampiretouchUpdate, right after the damage is rolled, so they
 * always see the current cast's value.
 */
public class Vampiretouch {

	/**
	 * Mana price of one cast of this spell.
	 */
	public int manaCost = 65;

	//Vampire Touch
	public int vampiretouchAmount = 50;
	/**
	 * Damage of the current cast, shared by every enemy checked in the same call. It is
	 * overwritten at the start of each vampiretouchUpdate and can be 0.
	 */
	int vampiretouchDamage = 0;

	/**
	 * Run once per cast. It rolls the damage once and then checks every enemy listed for the
	 * current level, so all hits in one cast use the same number. Enemies missing from a level's
	 * list are never affected by this spell.
	 */
	public void vampiretouchUpdate()
	{
		Log.d("FREEZE","Freeze Update");
		// The multiplication runs before the integer division, so the fraction is dropped only
		// once. A roll of 37 with magic 12 gives 444 / 10 = 44, while dividing magic first would
		// give 37 * 1 = 37. Any product below 10 floors to 0, so a low roll or low magic can land
		// a hit that drains nothing.
		vampiretouchDamage = GameTestRenderer.r.nextInt(vampiretouchAmount) * GameTestRenderer.stats.magic / 10;

		// Only one branch runs, chosen by the current level. A level value outside 0 to 10 checks
		// no enemy at all, although the damage has already been rolled.
		if (GameTestRenderer.level == 0)
		{
			// Level 0 ants go through the smallANT check, while later levels use ANT. Each check
			// method accepts exactly one enemy type, so the call must match the field's declared
			// type.
			checkEnemysmallANT(GameTestRenderer.ant01);
			checkEnemysmallANT(GameTestRenderer.ant02);
			checkEnemysmallANT(GameTestRenderer.ant03);
			// Every listed enemy is checked on its own. Several enemies standing on the single
			// tile in front of the player would all take the same damage and all heal the player.
			checkEnemySPIDER(GameTestRenderer.spider01);
			checkEnemySPIDER(GameTestRenderer.spider02);
			checkEnemySPIDER(GameTestRenderer.spider03);
		}
		else if (GameTestRenderer.level == 1)
		{
			// To add an enemy to a level, add a call in that level's branch using the check method
			// for its type.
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
		else if (GameTestRenderer.level == 2)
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
		}
		else if (GameTestRenderer.level == 3)
		{
			// From level 3 on, the lists mix two or more enemy types. Call order does not affect
			// the result except for the order of hurt sounds and of healing before the cap.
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
		else if (GameTestRenderer.level == 4)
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
		else if (GameTestRenderer.level == 5)
		{
			// The UNDEADSPEARMAN check is named with the short form UDS. It follows the same rules
			// as the others.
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
		else if (GameTestRenderer.level == 6)
		{
			checkEnemyUDS(GameTestRenderer.undeadspearman601);
			checkEnemyUDS(GameTestRenderer.undeadspearman602);
			checkEnemyUDS(GameTestRenderer.undeadspearman603);
			checkEnemyUDS(GameTestRenderer.undeadspearman604);
			checkEnemyUDS(GameTestRenderer.undeadspearman605);
			checkEnemyUDS(GameTestRenderer.undeadspearman606);
			checkEnemyUDS(GameTestRenderer.undeadspearman607);
			// A SKELETONII hit plays the skeleton attack roar rather than a hurt sound; see that
			// check method.
			checkEnemySKELETONII(GameTestRenderer.skeletonii601);
			checkEnemySKELETONII(GameTestRenderer.skeletonii602);
			checkEnemySKELETONII(GameTestRenderer.skeletonii603);
			checkEnemySKELETONII(GameTestRenderer.skeletonii604);
			checkEnemySKELETONII(GameTestRenderer.skeletonii605);
			checkEnemySKELETONII(GameTestRenderer.skeletonii606);
		}
		else if (GameTestRenderer.level == 7)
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
		else if (GameTestRenderer.level == 8)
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
		else if (GameTestRenderer.level == 9)
		{
			checkEnemyZOMBIE(GameTestRenderer.zombie901);
			checkEnemyZOMBIE(GameTestRenderer.zombie902);
			checkEnemyZOMBIE(GameTestRenderer.zombie903);
			checkEnemyZOMBIE(GameTestRenderer.zombie904);
			// Level 9 is the first level with JIN and DINO checks.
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
		else if (GameTestRenderer.level == 10)
		{
			checkEnemyJIN(GameTestRenderer.jin1001);
			checkEnemyJIN(GameTestRenderer.jin1002);
			checkEnemyJIN(GameTestRenderer.jin1003);
			// ZARD enemies appear only in level 10's list.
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
			// This is the only DRAGON check in the spell, and it runs only on level 10.
			checkEnemyDRAGON(GameTestRenderer.dragon1001);
		}
	}


	/**
	 * A hit needs a Manhattan distance of exactly 1 between the player and the enemy, so only the
	 * four orthogonal neighbours qualify. A diagonal enemy gives 1 + 1 = 2, and an enemy on the
	 * player's own tile gives 0; neither is hit. The player must also face the enemy. The damage
	 * then moves enemy Health into player health, capped at healthMax.
	 */
	private void checkEnemyUDS(final UNDEADSPEARMAN enemy) {

		// enemy stands on an adjacent tile and the player faces it
		if (Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos)
				+ Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) == 1) {
			// Because && binds tighter than ||, this is four pairs: enemy at lower X with kierunek
			// 4, higher X with 2, lower Y with 1, higher Y with 3. After the adjacency test only
			// one coordinate difference is nonzero, so at most one pair can match. Example: player
			// at (5,7) and enemy at (4,7) give an X difference of 1, which needs kierunek 4.
			if (GameTestRenderer.XWorld - enemy.EnemyXpos > 0
					&& GameTestRenderer.kierunek == 4
					|| GameTestRenderer.XWorld - enemy.EnemyXpos < 0
					&& GameTestRenderer.kierunek == 2
					|| GameTestRenderer.YWorld - enemy.EnemyYpos > 0
					&& GameTestRenderer.kierunek == 1
					|| GameTestRenderer.YWorld - enemy.EnemyYpos < 0
					&& GameTestRenderer.kierunek == 3) {
				// The hit flag and the sound happen before the damage check, so even a 0-damage
				// cast marks the enemy as hit.
				enemy.hit = true;
				GameTestRenderer.Audio.playUndeadSpearmanHurtSound(GameTestRenderer.mActivityContext);
				// The test is strictly greater. An enemy whose Health equals the damage goes to
				// the else branch, where the player gains exactly that remaining Health.
				if (enemy.Health > vampiretouchDamage) {
					enemy.Health = enemy.Health - vampiretouchDamage;
					// The player gains the full damage, then the cap trims it. At health 90,
					// healthMax 100 and damage 44, the sum of 134 is cut back to 100.
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+vampiretouchDamage;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}

				} else {
					// Healing uses the enemy's Health before it is reduced on the line below.
					// Swapping the two lines would add zero or a negative number. Example: Health
					// 20 and damage 44 give the player 20 and leave the enemy at -24.
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+enemy.Health;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}
					// Health ends at zero or below rather than being set to exactly 0.
					enemy.Health = enemy.Health - vampiretouchDamage;
				}
			}
		}
	}

	/**
	 * Same adjacency, facing and drain rules as checkEnemyUDS; only the parameter type and the
	 * sound differ.
	 */
	private void checkEnemysmallANT(final smallANT enemy) {

		// enemy stands on an adjacent tile and the player faces it
		if (Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos)
				+ Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) == 1) {
			if (GameTestRenderer.XWorld - enemy.EnemyXpos > 0
					&& GameTestRenderer.kierunek == 4
					|| GameTestRenderer.XWorld - enemy.EnemyXpos < 0
					&& GameTestRenderer.kierunek == 2
					|| GameTestRenderer.YWorld - enemy.EnemyYpos > 0
					&& GameTestRenderer.kierunek == 1
					|| GameTestRenderer.YWorld - enemy.EnemyYpos < 0
					&& GameTestRenderer.kierunek == 3) {
				enemy.hit = true;
				GameTestRenderer.Audio.playSpiderHurtSound(GameTestRenderer.mActivityContext);
				// The drain branches mirror checkEnemyUDS: full damage is taken while the enemy
				// can survive it, otherwise only its remaining Health is taken.
				if (enemy.Health > vampiretouchDamage) {
					enemy.Health = enemy.Health - vampiretouchDamage;
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+vampiretouchDamage;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}

				} else {
					// The remaining Health is added before the enemy's Health is reduced, so the
					// player never gains more than the enemy had.
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+enemy.Health;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}
					enemy.Health = enemy.Health - vampiretouchDamage;
				}
			}
		}
	}
	
	/**
	 * ANT version of the same check, used from level 1 onward. It plays the same spider hurt sound
	 * as the smallANT and SPIDER checks.
	 */
	private void checkEnemyANT(final ANT enemy) {

		// enemy stands on an adjacent tile and the player faces it
		if (Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos)
				+ Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) == 1) {
			if (GameTestRenderer.XWorld - enemy.EnemyXpos > 0
					&& GameTestRenderer.kierunek == 4
					|| GameTestRenderer.XWorld - enemy.EnemyXpos < 0
					&& GameTestRenderer.kierunek == 2
					|| GameTestRenderer.YWorld - enemy.EnemyYpos > 0
					&& GameTestRenderer.kierunek == 1
					|| GameTestRenderer.YWorld - enemy.EnemyYpos < 0
					&& GameTestRenderer.kierunek == 3) {
				enemy.hit = true;
				GameTestRenderer.Audio.playSpiderHurtSound(GameTestRenderer.mActivityContext);
				// Example: an ANT with Health 60 hit for 44 drops to 16, and the player gains 44
				// before the cap is applied.
				if (enemy.Health > vampiretouchDamage) {
					enemy.Health = enemy.Health - vampiretouchDamage;
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+vampiretouchDamage;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}

				} else {
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+enemy.Health;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}
					enemy.Health = enemy.Health - vampiretouchDamage;
				}
			}
		}
	}
	
	/**
	 * SPIDER version of the same adjacency, facing and drain rules. It is used on levels 0 and 1.
	 */
	private void checkEnemySPIDER(final SPIDER enemy) {

		// enemy stands on an adjacent tile and the player faces it
		if (Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos)
				+ Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) == 1) {
			if (GameTestRenderer.XWorld - enemy.EnemyXpos > 0
					&& GameTestRenderer.kierunek == 4
					|| GameTestRenderer.XWorld - enemy.EnemyXpos < 0
					&& GameTestRenderer.kierunek == 2
					|| GameTestRenderer.YWorld - enemy.EnemyYpos > 0
					&& GameTestRenderer.kierunek == 1
					|| GameTestRenderer.YWorld - enemy.EnemyYpos < 0
					&& GameTestRenderer.kierunek == 3) {
				enemy.hit = true;
				GameTestRenderer.Audio.playSpiderHurtSound(GameTestRenderer.mActivityContext);
				if (enemy.Health > vampiretouchDamage) {
					enemy.Health = enemy.Health - vampiretouchDamage;
					// This clamp must follow the addition; without it a full-health player would
					// rise above healthMax.
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+vampiretouchDamage;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}

				} else {
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+enemy.Health;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}
					enemy.Health = enemy.Health - vampiretouchDamage;
				}
			}
		}
	}
	
	/**
	 * SPIDERSMALL version of the check, with the same rules. It is called for level 1 and level 2.
	 */
	private void checkEnemySPIDERSMALL(final SPIDERSMALL enemy) {

		// enemy stands on an adjacent tile and the player faces it
		if (Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos)
				+ Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) == 1) {
			if (GameTestRenderer.XWorld - enemy.EnemyXpos > 0
					&& GameTestRenderer.kierunek == 4
					|| GameTestRenderer.XWorld - enemy.EnemyXpos < 0
					&& GameTestRenderer.kierunek == 2
					|| GameTestRenderer.YWorld - enemy.EnemyYpos > 0
					&& GameTestRenderer.kierunek == 1
					|| GameTestRenderer.YWorld - enemy.EnemyYpos < 0
					&& GameTestRenderer.kierunek == 3) {
				enemy.hit = true;
				GameTestRenderer.Audio.playSpiderHurtSound(GameTestRenderer.mActivityContext);
				// Example with damage 0: any enemy with positive Health takes this branch, loses
				// nothing, and the player gains nothing.
				if (enemy.Health > vampiretouchDamage) {
					enemy.Health = enemy.Health - vampiretouchDamage;
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+vampiretouchDamage;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}

				} else {
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+enemy.Health;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}
					enemy.Health = enemy.Health - vampiretouchDamage;
				}
			}
		}
	}
	
	/**
	 * SCORPION version of the check. It differs from the others only in playing the scorpion hurt
	 * sound.
	 */
	private void checkEnemySCORPION(final SCORPION enemy) {

		// enemy stands on an adjacent tile and the player faces it
		if (Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos)
				+ Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) == 1) {
			if (GameTestRenderer.XWorld - enemy.EnemyXpos > 0
					&& GameTestRenderer.kierunek == 4
					|| GameTestRenderer.XWorld - enemy.EnemyXpos < 0
					&& GameTestRenderer.kierunek == 2
					|| GameTestRenderer.YWorld - enemy.EnemyYpos > 0
					&& GameTestRenderer.kierunek == 1
					|| GameTestRenderer.YWorld - enemy.EnemyYpos < 0
					&& GameTestRenderer.kierunek == 3) {
				enemy.hit = true;
				GameTestRenderer.Audio.playScorpionHurtSound(GameTestRenderer.mActivityContext);
				if (enemy.Health > vampiretouchDamage) {
					enemy.Health = enemy.Health - vampiretouchDamage;
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+vampiretouchDamage;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}

				} else {
					// If the damage is 30 and the scorpion has exactly 30 Health, this branch
					// heals the player by 30 and the scorpion's Health becomes 0.
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+enemy.Health;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}
					enemy.Health = enemy.Health - vampiretouchDamage;
				}
			}
		}
	}
	
	/**
	 * BULGOT version of the same rules. Bulgots appear on levels 3, 4 and 5.
	 */
	private void checkEnemyBULGOT(final BULGOT enemy) {

		// enemy stands on an adjacent tile and the player faces it
		if (Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos)
				+ Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) == 1) {
			if (GameTestRenderer.XWorld - enemy.EnemyXpos > 0
					&& GameTestRenderer.kierunek == 4
					|| GameTestRenderer.XWorld - enemy.EnemyXpos < 0
					&& GameTestRenderer.kierunek == 2
					|| GameTestRenderer.YWorld - enemy.EnemyYpos > 0
					&& GameTestRenderer.kierunek == 1
					|| GameTestRenderer.YWorld - enemy.EnemyYpos < 0
					&& GameTestRenderer.kierunek == 3) {
				enemy.hit = true;
				GameTestRenderer.Audio.playBulgotHurtSound(GameTestRenderer.mActivityContext);
				if (enemy.Health > vampiretouchDamage) {
					enemy.Health = enemy.Health - vampiretouchDamage;
					// The player's health rises by the same amount the enemy loses, so the spell's
					// total effect is a transfer of at most the damage value.
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+vampiretouchDamage;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}

				} else {
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+enemy.Health;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}
					enemy.Health = enemy.Health - vampiretouchDamage;
				}
			}
		}
	}

	/**
	 * SKELETONII version of the check. It plays the skeleton attack roar instead of a hurt sound.
	 */
	private void checkEnemySKELETONII(final SKELETONII enemy) {

		// enemy stands on an adjacent tile and the player faces it
		if (Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos)
				+ Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) == 1) {
			if (GameTestRenderer.XWorld - enemy.EnemyXpos > 0
					&& GameTestRenderer.kierunek == 4
					|| GameTestRenderer.XWorld - enemy.EnemyXpos < 0
					&& GameTestRenderer.kierunek == 2
					|| GameTestRenderer.YWorld - enemy.EnemyYpos > 0
					&& GameTestRenderer.kierunek == 1
					|| GameTestRenderer.YWorld - enemy.EnemyYpos < 0
					&& GameTestRenderer.kierunek == 3) {
				enemy.hit = true;
				GameTestRenderer.Audio.playSkeletonAttackRoarSound(GameTestRenderer.mActivityContext);
				if (enemy.Health > vampiretouchDamage) {
					enemy.Health = enemy.Health - vampiretouchDamage;
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+vampiretouchDamage;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}

				} else {
					// Even when the skeleton has little Health left, the player is healed only by
					// that remaining amount before the cap is applied.
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+enemy.Health;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}
					enemy.Health = enemy.Health - vampiretouchDamage;
				}
			}
		}
	}

	/**
	 * ZOMBIE version of the check, with the same adjacency, facing and drain rules. It is called
	 * on levels 7 to 10.
	 */
	private void checkEnemyZOMBIE(final ZOMBIE enemy) {

		// enemy stands on an adjacent tile and the player faces it
		if (Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos)
				+ Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) == 1) {
			if (GameTestRenderer.XWorld - enemy.EnemyXpos > 0
					&& GameTestRenderer.kierunek == 4
					|| GameTestRenderer.XWorld - enemy.EnemyXpos < 0
					&& GameTestRenderer.kierunek == 2
					|| GameTestRenderer.YWorld - enemy.EnemyYpos > 0
					&& GameTestRenderer.kierunek == 1
					|| GameTestRenderer.YWorld - enemy.EnemyYpos < 0
					&& GameTestRenderer.kierunek == 3) {
				enemy.hit = true;
				GameTestRenderer.Audio.playZombieHurtSound(GameTestRenderer.mActivityContext);
				if (enemy.Health > vampiretouchDamage) {
					enemy.Health = enemy.Health - vampiretouchDamage;
					// Player health is raised before the cap check, so an intermediate value above
					// healthMax exists only until the next line.
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+vampiretouchDamage;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}

				} else {
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+enemy.Health;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}
					enemy.Health = enemy.Health - vampiretouchDamage;
				}
			}
		}
	}
	
	/**
	 * ZARD version of the check, with the zard hurt sound.
	 */
	private void checkEnemyZARD(final ZARD enemy) {

		// enemy stands on an adjacent tile and the player faces it
		if (Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos)
				+ Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) == 1) {
			if (GameTestRenderer.XWorld - enemy.EnemyXpos > 0
					&& GameTestRenderer.kierunek == 4
					|| GameTestRenderer.XWorld - enemy.EnemyXpos < 0
					&& GameTestRenderer.kierunek == 2
					|| GameTestRenderer.YWorld - enemy.EnemyYpos > 0
					&& GameTestRenderer.kierunek == 1
					|| GameTestRenderer.YWorld - enemy.EnemyYpos < 0
					&& GameTestRenderer.kierunek == 3) {
				enemy.hit = true;
				GameTestRenderer.Audio.playZardHurtSound(GameTestRenderer.mActivityContext);
				if (enemy.Health > vampiretouchDamage) {
					enemy.Health = enemy.Health - vampiretouchDamage;
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+vampiretouchDamage;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}

				} else {
					// Same order as the other checks: heal by the remaining Health first, clamp,
					// then subtract the damage from the enemy.
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+enemy.Health;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}
					enemy.Health = enemy.Health - vampiretouchDamage;
				}
			}
		}
	}
	
	/**
	 * JIN version of the check, used on levels 9 and 10.
	 */
	private void checkEnemyJIN(final JIN enemy) {

		// enemy stands on an adjacent tile and the player faces it
		if (Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos)
				+ Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) == 1) {
			if (GameTestRenderer.XWorld - enemy.EnemyXpos > 0
					&& GameTestRenderer.kierunek == 4
					|| GameTestRenderer.XWorld - enemy.EnemyXpos < 0
					&& GameTestRenderer.kierunek == 2
					|| GameTestRenderer.YWorld - enemy.EnemyYpos > 0
					&& GameTestRenderer.kierunek == 1
					|| GameTestRenderer.YWorld - enemy.EnemyYpos < 0
					&& GameTestRenderer.kierunek == 3) {
				enemy.hit = true;
				GameTestRenderer.Audio.playJinHurtSound(GameTestRenderer.mActivityContext);
				// With damage 44 and a jin at 45 Health, 45 > 44 holds, so the jin keeps 1 Health
				// and the player gains the full 44.
				if (enemy.Health > vampiretouchDamage) {
					enemy.Health = enemy.Health - vampiretouchDamage;
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+vampiretouchDamage;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}

				} else {
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+enemy.Health;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}
					enemy.Health = enemy.Health - vampiretouchDamage;
				}
			}
		}
	}
	
	/**
	 * DRAGON version of the check, with the dragon hurt sound.
	 */
	private void checkEnemyDRAGON(final DRAGON enemy) {

		// enemy stands on an adjacent tile and the player faces it
		if (Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos)
				+ Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) == 1) {
			if (GameTestRenderer.XWorld - enemy.EnemyXpos > 0
					&& GameTestRenderer.kierunek == 4
					|| GameTestRenderer.XWorld - enemy.EnemyXpos < 0
					&& GameTestRenderer.kierunek == 2
					|| GameTestRenderer.YWorld - enemy.EnemyYpos > 0
					&& GameTestRenderer.kierunek == 1
					|| GameTestRenderer.YWorld - enemy.EnemyYpos < 0
					&& GameTestRenderer.kierunek == 3) {
				enemy.hit = true;
				GameTestRenderer.Audio.playDragonHurtSound(GameTestRenderer.mActivityContext);
				// The dragon takes the same damage formula as every other enemy; no type-specific
				// scaling is applied.
				if (enemy.Health > vampiretouchDamage) {
					enemy.Health = enemy.Health - vampiretouchDamage;
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+vampiretouchDamage;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}

				} else {
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+enemy.Health;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}
					enemy.Health = enemy.Health - vampiretouchDamage;
				}
			}
		}
	}
	
	/**
	 * DINO version of the check, used on levels 9 and 10.
	 */
	private void checkEnemyDINO(final DINO enemy) {

		// enemy stands on an adjacent tile and the player faces it
		if (Math.abs(GameTestRenderer.XWorld - enemy.EnemyXpos)
				+ Math.abs(GameTestRenderer.YWorld - enemy.EnemyYpos) == 1) {
			if (GameTestRenderer.XWorld - enemy.EnemyXpos > 0
					&& GameTestRenderer.kierunek == 4
					|| GameTestRenderer.XWorld - enemy.EnemyXpos < 0
					&& GameTestRenderer.kierunek == 2
					|| GameTestRenderer.YWorld - enemy.EnemyYpos > 0
					&& GameTestRenderer.kierunek == 1
					|| GameTestRenderer.YWorld - enemy.EnemyYpos < 0
					&& GameTestRenderer.kierunek == 3) {
				enemy.hit = true;
				GameTestRenderer.Audio.playDinoHurtSound(GameTestRenderer.mActivityContext);
				if (enemy.Health > vampiretouchDamage) {
					enemy.Health = enemy.Health - vampiretouchDamage;
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+vampiretouchDamage;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}

				} else {
					// Example: a dino at 10 Health hit for 25 gives the player 10 and ends at -15.
					GameTestRenderer.stats.health = GameTestRenderer.stats.health+enemy.Health;
					if (GameTestRenderer.stats.health>GameTestRenderer.stats.healthMax)
					{GameTestRenderer.stats.health = GameTestRenderer.stats.healthMax;}
					enemy.Health = enemy.Health - vampiretouchDamage;
				}
			}
		}
	}
	
	/**
	 * Scans the skulls in the fixed order below and calls useIt on the first one whose docked flag
	 * is set. Because the chain is else-if, at most one skull is used per call. It returns false
	 * when no skull is docked, in which case nothing is changed.
	 */
	public Boolean checkSkulls()
	{
		// Starts as false and becomes true only in a branch that called useIt.
		Boolean korrekt = false;

		// The order sets priority: skull001 is consumed before any later skull, even when several
		// are docked at once.
		if(GameTestRenderer.skull001.docked)
		{GameTestRenderer.skull001.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull101.docked)
		{GameTestRenderer.skull101.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull201.docked)
		{GameTestRenderer.skull201.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull202.docked)
		{GameTestRenderer.skull202.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull203.docked)
		{GameTestRenderer.skull203.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull301.docked)
		{GameTestRenderer.skull301.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull302.docked)
		{GameTestRenderer.skull302.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull401.docked)
		{GameTestRenderer.skull401.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull402.docked)
		{GameTestRenderer.skull402.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull501.docked)
		{GameTestRenderer.skull501.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull601.docked)
		{GameTestRenderer.skull601.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull602.docked)
		{GameTestRenderer.skull602.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull603.docked)
		{GameTestRenderer.skull603.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull701.docked)
		{GameTestRenderer.skull701.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull702.docked)
		{GameTestRenderer.skull702.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull703.docked)
		{GameTestRenderer.skull703.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull801.docked)
		{GameTestRenderer.skull801.useIt();
		// A new skull must be added as another else-if branch. Its position in the chain decides
		// when it is picked relative to the others.
		korrekt = true;}
		else if(GameTestRenderer.skull901.docked)
		{GameTestRenderer.skull901.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull902.docked)
		{GameTestRenderer.skull902.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull903.docked)
		{GameTestRenderer.skull903.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull904.docked)
		{GameTestRenderer.skull904.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull905.docked)
		{GameTestRenderer.skull905.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull906.docked)
		{GameTestRenderer.skull906.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull907.docked)
		{GameTestRenderer.skull907.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull908.docked)
		{GameTestRenderer.skull908.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull1001.docked)
		{GameTestRenderer.skull1001.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull1002.docked)
		{GameTestRenderer.skull1002.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull1003.docked)
		{GameTestRenderer.skull1003.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull1004.docked)
		{GameTestRenderer.skull1004.useIt();
		korrekt = true;}
		else if(GameTestRenderer.skull1005.docked)
		{GameTestRenderer.skull1005.useIt();
		korrekt = true;}

		// Returns true exactly when one useIt call ran during this invocation.
		return korrekt;
	}
}
