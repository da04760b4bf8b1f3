package com.welrivik.objects;

import static com.welrivik.GameTestRenderer.*;

/**
 * A skull or a letter. It lies on a floor tile of its level until the player takes it; docked
 * means it is in the inventory.
 */
public class Item {

    public Boolean docked = false;
    /**
     * A used skull is gone from the game.
     */
    public Boolean gone = false;
    /**
     * 0 for a skull, 1 or 2 for the letters.
     */
    public final int letter;
    public int level, x, y;
    public int homeLevel, homeX, homeY;

    public Item(int letter) {
        this.letter = letter;
    }

    /**
     * Puts the item on its tile of the map, out of the inventory, as at a new game.
     */
    public void reset() {
        docked = false;
        gone = false;
        level = homeLevel;
        x = homeX;
        y = homeY;
    }

    /**
     * A skull fills the mana and is gone; a letter opens the letter screen.
     */
    public void useIt() {
        if (letter == 0) {
            magic.mana = magic.manaMax;
            inventory.remove(this);
            gone = true;
        } else {
            letterNo = letter;
            phaseCharacter = false;
            phaseLetter = true;
        }
    }
}
