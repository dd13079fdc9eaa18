// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInInventory;
import standin.StandInServer;

public final class Bukkit {
	private static StandInServer server;

	public static void setServer(StandInServer standIn) {
		server = standIn;
	}

	public static String getVersion() {
		return server.version;
	}

	/**
	 * owner is ignored here, while in Bukkit the inventory keeps it as holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandInInventory(size, title);
	}

	public static PluginManager getPluginManager() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server;
	}
}
