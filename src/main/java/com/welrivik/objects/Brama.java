package com.welrivik.objects;

/**
 * A gate between two neighbouring tiles of one level. Gate is true while it is open.
 */
public class Brama {

    public Boolean Gate = false;
    public final int level, x1, y1, x2, y2;

    public Brama(int level, int x1, int y1, int x2, int y2) {
        this.level = level;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * True when this gate stands between the two tiles of that level, in either order.
     */
    public boolean between(int level, int ax, int ay, int bx, int by) {
        if (level != this.level) return false;
        return (ax == x1 && ay == y1 && bx == x2 && by == y2) || (ax == x2 && ay == y2 && bx == x1 && by == y1);
    }
}
