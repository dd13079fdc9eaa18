/*
 * Shows every DrugFun item in a chest menu and hands out the clicked item. openInventory fills
 * slots in list order, and the click handler recognises the menu only by its title and maps the
 * raw slot back to the same list index.
 */
package com.prinezo.drugfun;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ItemMenu implements Listener{
	
	protected void openInventory(Player p) {
		Inventory inv = Bukkit.createInventory(null, getSpaces(), ConfigConstants.ITEM_MENU_TITLE);
		for(int i = 0; i < getItems().size(); i++) {
			inv.setItem(i, getItems().get(i));
		}
		p.openInventory(inv);
	}
	
	protected List<ItemStack> getItems() {
		return DrugFunItems.getItemStacks();
	}
	
	private int getSpaces() {
		
		int amtofitems = getItems().size();
		
		// Rounds up to whole rows of nine, e.g. 10 items give ceil(1.11) = 2 rows, so 18 slots.
		return ((int) Math.ceil(amtofitems/9.0f)*9);
	}

	
	@EventHandler
	public void onInteractWithMenu(InventoryClickEvent e) {
		if(e.getView().getTitle().equals(ConfigConstants.ITEM_MENU_TITLE)) {
			Player p = (Player) e.getWhoClicked();
			// Cancelled so no item can be moved out of the menu; a copy is given instead when the
			// slot holds an item.
			e.setCancelled(true);
			// Raw slots at or past the item count (empty menu slots and the player's own
			// inventory) give nothing.
			if(e.getRawSlot() <= getSpaces() && e.getRawSlot() < getItems().size()) {
				p.getInventory().addItem(getItems().get(e.getRawSlot()));
			}
		}
		
	}
}
