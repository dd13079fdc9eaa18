// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.ServicesManager;

public interface Server {
	boolean addRecipe(Recipe recipe);

	Player getPlayerExact(String name);

	ServicesManager getServicesManager();
}
