package com.welrivik.objects;

/**
 * The maps of levels 0 to 10. Each map is rows of tiles: '#' wall, '.' floor, and on floor tiles
 * '@' the start, '>' the exit, 'e' an enemy's start, 'k' a skull, 'l' a letter, 's' a one-button
 * secret wall, '2' and '3' a three-button secret wall; on wall tiles 'b' a button of that level's
 * three-button wall. Row r, column c is tile (c + ORIGIN_X, r + ORIGIN_Y).
 */
public class Levels {

	public static final int[] ORIGIN_X = {0, -9, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	public static final int[] ORIGIN_Y = {-1, -3, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	public static final String[][] MAPS = {
		// level 0: 6 enemies, 1 skulls
		{
			"###########",
			"########>##",
			"#e.#.el#.e#",
			"#..#.###s##",
			"#.........#",
			"#e.#.###..#",
			"#.@#..k#ee#",
			"###########",
		},
		// level 1: 9 enemies, 1 skulls
		{
			"##################",
			"#########k##e...>#",
			"#########.##.##.##",
			"#####e.e#@##.##.##",
			"#####.#.#..#.##.##",
			"##.e#...#.##....##",
			"###.##.##.###.####",
			"#...#.........####",
			"###.##.##.#.######",
			"##....e##.#e#.####",
			"##.####...#..e####",
			"#.e.#########.####",
			"#e..##############",
			"##################",
		},
		// level 2: 11 enemies, 3 skulls
		{
			"##bbb########",
			"#k....#e.e.e#",
			"#.....#.e.e.#",
			"#.....#.e...#",
			"#.@...2....>#",
			"#.....#.....#",
			"#.....#e.e.e#",
			"#k...k#.e.e.#",
			"#############",
		},
		// level 3: 10 enemies, 2 skulls
		{
			"##bbb########",
			"#k....#e.e.e#",
			"#.....#.e.e.#",
			"#.....#.....#",
			"#.@...3....>#",
			"#.....#.....#",
			"#.....#e.e.e#",
			"#....k#.e.e.#",
			"#############",
		},
		// level 4: 11 enemies, 2 skulls
		{
			"#############",
			"#k....#e.e.e#",
			"#.....#.e.e.#",
			"#.....#.e...#",
			"#.@........>#",
			"#.....#.....#",
			"#.....#e.e.e#",
			"#....k#.e.e.#",
			"#############",
		},
		// level 5: 11 enemies, 1 skulls
		{
			"#############",
			"#k...l#e.e.e#",
			"#.....#.e.e.#",
			"#.....#.e...#",
			"#.@........>#",
			"#.....#.....#",
			"#.....#e.e.e#",
			"#.....#.e.e.#",
			"#############",
		},
		// level 6: 13 enemies, 3 skulls
		{
			"#############",
			"#k....#e.e.e#",
			"#.....#.eee.#",
			"#.....#.e...#",
			"#.@........>#",
			"#.....#...e.#",
			"#.....#e.e.e#",
			"#k...k#.e.e.#",
			"#############",
		},
		// level 7: 11 enemies, 3 skulls
		{
			"#############",
			"#k...k#e.e.e#",
			"#.....#.e.e.#",
			"#.....#.....#",
			"#.@........>#",
			"#.....#.....#",
			"#.e...#..e.e#",
			"#k..e.#.e.e.#",
			"#############",
		},
		// level 8: 14 enemies, 1 skulls
		{
			"#############",
			"#k....#e.e.e#",
			"#.....#.eee.#",
			"#.....#.e...#",
			"#.@........>#",
			"#.....#...e.#",
			"#.....#e.e.e#",
			"#.....#.e.ee#",
			"#############",
		},
		// level 9: 14 enemies, 8 skulls
		{
			"#############",
			"#k.k.k#e.e.e#",
			"#k...k#.eee.#",
			"#.....#.e...#",
			"#.@........>#",
			"#.....#...e.#",
			"#k...k#e.e.e#",
			"#..k..#.e.ee#",
			"#############",
		},
		// level 10: 15 enemies, 5 skulls
		{
			"#############",
			"#k.k.k#eeeee#",
			"#.....#e.e.e#",
			"#.....#.e.e.#",
			"#.@........>#",
			"#.....#.eeee#",
			"#.e...#.....#",
			"#k...k#.....#",
			"#############",
		},
	};

	/**
	 * The tile at (x, y); outside the map every tile is wall.
	 */
	public static char tile(int level, int x, int y) {
		String[] rows = MAPS[level];
		int r = y - ORIGIN_Y[level], c = x - ORIGIN_X[level];
		if (r < 0 || r >= rows.length || c < 0 || c >= rows[r].length()) return '#';
		return rows[r].charAt(c);
	}

	public static boolean isFloor(int level, int x, int y) {
		char t = tile(level, x, y);
		return t != '#' && t != 'b';
	}
}
