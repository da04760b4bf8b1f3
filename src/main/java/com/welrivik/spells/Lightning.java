package com.welrivik.spells;

/**
 * Lightning bolt. The spell book reads its damage range for the description; it has no cast code
 * yet.
 */
public class Lightning {
	public int damageMin = 12;
	public int spread = 6;
}
