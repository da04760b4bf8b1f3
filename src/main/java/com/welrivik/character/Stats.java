package com.welrivik.character;

import com.welrivik.GameTestRenderer;

/**
 * The player's attributes, health, experience and skill points, and the stats screen that spends
 * the points.
 */
public class Stats {

	public int health, healthMax, magic, armor, exp;
	public int strength, dexterity, vitality;
	public int strengthBackup, dexterityBackup, magicBackup, vitalityBackup;
	public int skillPoints;
	/**
	 * The character level that exp has reached; each level gives skill points.
	 */
	public int charLevel = 0;
	/**
	 * True during the first allocation of a new game, when each attribute stops at 15.
	 */
	public Boolean startStats = true;
	/**
	 * True when the points are confirmed; the screen then takes no edits until a level is gained.
	 */
	public Boolean lvlUp = false;
	public Boolean showProffesionDescription = false, showStatsDescription = false;

	/**
	 * New game: 10 in each attribute and 10 points to spend.
	 */
	public Stats() {
		strength = dexterity = magic = vitality = 10;
		skillPoints = 10;
		exp = 0;
		resetStatsBackup();
		updateStats();
	}

	/**
	 * Health from vitality, armour from dexterity and the spell book's mana from magic (magic 10
	 * gives 550). Health and mana are filled during the first allocation (startStats); otherwise
	 * they keep their values, capped at the new maxima.
	 */
	public void updateStats() {
		healthMax = vitality * 10;
		armor = dexterity;
		GameTestRenderer.magic.manaMax = magic * 55;
		health = startStats ? healthMax : Math.min(health, healthMax);
		GameTestRenderer.magic.mana = startStats ? GameTestRenderer.magic.manaMax
				: Math.min(GameTestRenderer.magic.mana, GameTestRenderer.magic.manaMax);
	}

	/**
	 * Exp needed for the next character level: 100, 400, 900, ...
	 */
	public int nextLevelExp() {
		return 100 * (charLevel + 1) * (charLevel + 1);
	}

	/**
	 * Each threshold that exp has reached gives a character level and 5 skill points, and opens
	 * the stats screen for them.
	 */
	public void updateLvl() {
		while (exp >= nextLevelExp()) {
			charLevel++;
			skillPoints += 5;
			lvlUp = false;
		}
	}

	public void resetStatsBackup() {
		strengthBackup = strength;
		dexterityBackup = dexterity;
		magicBackup = magic;
		vitalityBackup = vitality;
	}

	/**
	 * The stats screen: background, the four attributes and the points, and the description
	 * panels while they are held.
	 */
	public void drawStats() {
		GameTestRenderer.drawScreen(GameTestRenderer.mTextureDataHandleStatsBkg);
		drawNumber(skillPoints, 0.45f, 0.1f);
		drawNumber(strength, 0.4f, 0.3f);
		drawNumber(dexterity, 0.4f, 0.475f);
		drawNumber(magic, 0.4f, 0.625f);
		drawNumber(vitality, 0.4f, 0.775f);
		if (showProffesionDescription) {
			GameTestRenderer.drawPanel(GameTestRenderer.mTextureDataHandleStatsProfDesc, 0.5f, 0.5f, 0.6f, 0.3f);
		}
		if (showStatsDescription) {
			GameTestRenderer.drawPanel(GameTestRenderer.mTextureDataHandleStatsDesc, 0.5f, 0.5f, 0.6f, 0.3f);
		}
	}

	/**
	 * Draws up to three digits of value, ones rightmost, centred on the screen fraction (fx, fy).
	 */
	private void drawNumber(int value, float fx, float fy) {
		for (int digit = 0; digit < 3; digit++) {
			if (digit > 0 && value < Math.pow(10, digit)) break;
			GameTestRenderer.inventory.bindNumberTexture(digit, value);
			GameTestRenderer.placeGUI(fx - digit * 0.05f, fy, 0.05f, 0.08f);
		}
	}
}
