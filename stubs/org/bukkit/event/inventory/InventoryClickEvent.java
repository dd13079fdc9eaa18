// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private final InventoryView view;
	private final int rawSlot;
	private final boolean rightClick, shiftClick;
	private final ItemStack cursor;

	public InventoryClickEvent(InventoryView view, int rawSlot, boolean rightClick, boolean shiftClick, ItemStack cursor) {
		this.view = view;
		this.rawSlot = rawSlot;
		this.rightClick = rightClick;
		this.shiftClick = shiftClick;
		this.cursor = cursor;
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ItemStack getCurrentItem() {
		return view.getItem(rawSlot);
	}

	public ItemStack getCursor() {
		return cursor;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	/**
	 * Any click that is not a right click counts as a left click here, unlike Bukkit, where
	 * middle, number-key and drop clicks are neither.
	 */
	public boolean isLeftClick() {
		return !rightClick;
	}

	public boolean isRightClick() {
		return rightClick;
	}

	public boolean isShiftClick() {
		return shiftClick;
	}
}
