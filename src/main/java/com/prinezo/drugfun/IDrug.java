/*
 * Event hooks every drug listener provides: consume on interact, plant on place, harvest on break.
 */
package com.prinezo.drugfun;

import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public interface IDrug {

	void onConsume(PlayerInteractEvent e);
	
	void onPlant(BlockPlaceEvent e);

	void onHarvest(BlockBreakEvent e);
}
