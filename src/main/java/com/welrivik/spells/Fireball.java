package com.welrivik.spells;

/**
 * Ball of fire. The spell book reads its damage range for the description; it has no cast code yet.
 */
public class Fireball {
	public int damageMin = 20;
	public int spread = 10;
}
