package com.welrivik.spells;

/**
 * Fire blast (the book's firebolt). The spell book reads its damage range for the description; it
 * has no cast code yet.
 */
public class Fireblast {
	public int damageMin = 15;
	public int damageSpread = 8;
}
