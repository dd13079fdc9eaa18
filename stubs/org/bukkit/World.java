// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
	Item dropItemNaturally(Location location, ItemStack item);
}
