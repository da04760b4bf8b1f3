package com.welrivik;

import com.welrivik.objects.Levels;

import static com.welrivik.GameTestRenderer.*;

/**
 * Where the enemies that walk the levels' maps may step, and whether a gate parts an enemy from
 * the player.
 */
public class posenemy {

    /**
     * True when (x, y) is floor on that level, no closed gate stands between (fromX, fromY) and
     * it, no unrisen secret wall stands there, and neither the player nor a living enemy of the
     * level holds it.
     */
    public Boolean posReturn(int level, int x, int y, int fromX, int fromY) {
        if (!Levels.isFloor(level, x, y)) return false;
        if (gateBetween(level, fromX, fromY, x, y)) return false;
        if (secretWallBlocks(level, x, y)) return false;
        if (level == GameTestRenderer.level && x == XWorld && y == YWorld) return false;
        return enemyAt(level, x, y) == null;
    }

    /**
     * True unless a closed gate stands between (x, y) and the player's tile.
     */
    public Boolean bramaEnemyReturn(int level, int x, int y) {
        return !gateBetween(level, x, y, XWorld, YWorld);
    }
}
