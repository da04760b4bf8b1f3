package com.welrivik.spells;

/**
 * Ice blast (the book's icebolt). The spell book reads its damage range for the description; it has
 * no cast code yet.
 */
public class Iceblast {
	public int damageMin = 18;
	public int spread = 9;
}
