package com.welrivik.enemies;

/**
 * An enemy that stands on its start tile; the spells and the player's blow read and change its
 * position, health and hit flag.
 */
public class UNDEADSPEARMAN extends Enemy {

    public UNDEADSPEARMAN(int health) {
        super(health);
    }
}
