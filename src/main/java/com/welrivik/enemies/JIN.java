package com.welrivik.enemies;

/**
 * An enemy that stands on its start tile; the spells and the player's blow read and change its
 * position, health and hit flag.
 */
public class JIN extends Enemy {

    public JIN(int health) {
        super(health);
    }
}
