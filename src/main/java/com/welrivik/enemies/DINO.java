package com.welrivik.enemies;

/**
 * An enemy that stands on its start tile; the spells and the player's blow read and change its
 * position, health and hit flag.
 */
public class DINO extends Enemy {

    public DINO(int health) {
        super(health);
    }
}
