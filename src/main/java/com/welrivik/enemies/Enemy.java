package com.welrivik.enemies;

/**
 * Common base of the enemies that only stand on their tile: the cell, the health and the hit
 * flag that the spells read, plus the counter that shows the blood mark after a hit.
 */
public class Enemy {

    public int EnemyXpos = 0, EnemyYpos = 0;
    public int Health;
    public Boolean hit = false;
    /**
     * Health at the start of a level, given back when the level is entered again.
     */
    public final int startHealth;
    public int hitcounter = 0;

    public Enemy(int health) {
        startHealth = health;
        Health = health;
    }

    /**
     * Puts the enemy back on a tile with its first health, as when its level is entered.
     */
    public void resetState(int x, int y) {
        EnemyXpos = x;
        EnemyYpos = y;
        Health = startHealth;
        hit = false;
        hitcounter = 0;
    }
}
