// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	Material getType();

	void setType(Material type);

	Location getLocation();

	World getWorld();
}
