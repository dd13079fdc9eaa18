// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** An open inventory: raw slots count through the top inventory, then the player's own. */
public abstract class InventoryView {
	private final Inventory top;
	private final HumanEntity player;
	private final String title;

	protected InventoryView(Inventory top, HumanEntity player, String title) {
		this.top = top;
		this.player = player;
		this.title = title;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int rawSlot) {
		return rawSlot < top.getSize() ? top.getItem(rawSlot) : player.getInventory().getItem(rawSlot - top.getSize());
	}
}
