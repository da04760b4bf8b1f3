package com.welrivik.character;

import android.opengl.GLES20;

import com.welrivik.GameTestRenderer;
import com.welrivik.myGLSurfaceView;
import com.welrivik.objects.Item;

/**
 * Ten slots for the items the player carries, laid out and hit like the spell book's grid, with a
 * marker on the chosen slot.
 */
public class Inventory {

	public Item[] slots = new Item[10];
	/**
	 * The marked slot, 1 to 10.
	 */
	public int dockMark = 1;
	public Boolean showDescription = false;
	/**
	 * Set while a finger drags on the character screen; on release the marked item is fitted into
	 * the slot under it.
	 */
	public Boolean dock1Move = false;

	/**
	 * The slot under the screen fraction (sX, sY), 0 for none: the same regions 1 to 10 as
	 * Magic.dockMarkerMagic.
	 */
	public static int slotAt(double sX, double sY) {
		int row;
		if (sY > 0.5 && sY < 0.75) row = 0;
		else if (sY > 0.75 && sY < 0.9) row = 5;
		else return 0;
		if (sX < 0.23) return row + 1;
		if (sX < 0.41) return row + 2;
		if (sX < 0.59) return row + 3;
		if (sX < 0.77) return row + 4;
		return row + 5;
	}

	private static int touchedSlot() {
		return slotAt(myGLSurfaceView.xPos / myGLSurfaceView.xSize, myGLSurfaceView.yPos / myGLSurfaceView.ySize);
	}

	public Item marked() {
		return slots[dockMark - 1];
	}

	public void dockMarker() {
		int slot = touchedSlot();
		if (slot > 0) dockMark = slot;
	}

	/**
	 * Puts the item in the first free slot; false when all ten are taken.
	 */
	public boolean add(Item item) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				slots[i] = item;
				item.docked = true;
				return true;
			}
		}
		return false;
	}

	public void remove(Item item) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == item) slots[i] = null;
		}
		item.docked = false;
	}

	public void useItem() {
		if (marked() != null) marked().useIt();
	}

	/**
	 * Leaves the marked item on the player's tile.
	 */
	public void dropItem() {
		Item item = marked();
		if (item == null) return;
		remove(item);
		item.level = GameTestRenderer.level;
		item.x = GameTestRenderer.XWorld;
		item.y = GameTestRenderer.YWorld;
	}

	/**
	 * Moves the marked item to the slot under the finger when that slot is free.
	 */
	public void fitItemDock() {
		int slot = touchedSlot();
		if (slot > 0 && slots[slot - 1] == null && marked() != null) {
			slots[slot - 1] = marked();
			slots[dockMark - 1] = null;
			dockMark = slot;
		}
	}

	/**
	 * Binds the texture of the given digit of value: 0 the ones, 1 the tens, 2 the hundreds.
	 */
	public void bindNumberTexture(int digit, int value) {
		int d = (Math.abs(value) / (int) Math.pow(10, digit)) % 10;
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleNumbers[d]);
	}

	/**
	 * The character screen: background, the items in their slots, the marker, and the description
	 * of the marked item's kind while it is held.
	 */
	public void drawInventory() {
		GameTestRenderer.drawScreen(GameTestRenderer.mTextureDataHandleCharacterBkg);
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) drawInSlot(GameTestRenderer.itemTexture(slots[i]), i + 1);
		}
		drawInSlot(GameTestRenderer.mTextureDataHandleInventoryMark, dockMark);
		if (showDescription && marked() != null) {
			GameTestRenderer.drawPanel(marked().letter == 0 ? GameTestRenderer.mTextureDataHandleSkullDesc
					: GameTestRenderer.mTextureDataHandleLetterDesc, 0.5f, 0.3f, 0.6f, 0.3f);
		}
	}

	private void drawInSlot(int texture, int slot) {
		int column = (slot - 1) % 5;
		float fx = new float[]{0.115f, 0.32f, 0.5f, 0.68f, 0.885f}[column];
		float fy = slot <= 5 ? 0.625f : 0.825f;
		GameTestRenderer.drawPanel(texture, fx, fy, 0.16f, 0.12f);
	}
}
