// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public interface HumanEntity extends CommandSender {
	UUID getUniqueId();

	World getWorld();

	Location getLocation();

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	boolean addPotionEffect(PotionEffect effect);

	InventoryView openInventory(Inventory inventory);

	void closeInventory();

	GameMode getGameMode();
}
