// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	int getSize();

	void setItem(int index, ItemStack item);

	ItemStack getItem(int index);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	ItemStack[] getContents();
}
