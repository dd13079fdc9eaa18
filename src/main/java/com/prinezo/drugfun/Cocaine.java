/*
 * Connects the cocaine item and coca plant to Bukkit events by passing each event, with the
 * matching DrugFunItems entries and ConfigConstants values, to helpers inherited from DrugItem.
 * Both onConsume and checkGrowth handle PlayerInteractEvent, so Bukkit calls each of them for the
 * same interaction.
 */
package com.prinezo.drugfun;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Cocaine extends DrugItem implements IDrug, Listener {
	/**
	 * List of player UUIDs owned by this listener instance and passed to consume on every
	 * interaction event, so it is kept between events.
	 */
	ArrayList<UUID> consumecooldown = new ArrayList<UUID>();

	@Override
	@EventHandler
	public void onConsume(PlayerInteractEvent e) {
		consume(e, DrugFunItems.COCAINE, consumecooldown, ConfigConstants.COCAINE_EFFECTS,
				ConfigConstants.COCAINE_CONSUMPTION_MSG, ConfigConstants.COCAINE_CONSUMPTION_COOLDOWN,
				"drugfun.consumecocaine");
	}

	@Override
	@EventHandler
	public void onPlant(BlockPlaceEvent e) {
		plant(e, DrugFunItems.COCAPLANT, ConfigConstants.COCAPLANT_PLANT_MSG);
	}

	@Override
	@EventHandler
	public void onHarvest(BlockBreakEvent e) {
		// The same COCAPLANT_GROWTH_TIME value is given to harvest here and to growth in
		// checkGrowth.
		harvest(e, e.getPlayer(), Material.GRASS, e.getBlock(), DrugFunItems.COCAPLANT,
				ConfigConstants.COCAPLANT_GROWTH_TIME, ConfigConstants.COCAPLANT_HARVEST_MSG, DrugFunItems.COCALEAF,
				ConfigConstants.COCALEAVES_DROP_AMT, ConfigConstants.COCAPLANT_HARVEST_DROP_CHANCE,
				ConfigConstants.COCAPLANT_EARLYHARVEST_MSG, ConfigConstants.COCAPLANT_DROP_CHANCE,
				ConfigConstants.COCAPLANT_CAN_DROP);
	}

	@EventHandler
	public void checkGrowth(PlayerInteractEvent e) {
		growth(e, DrugFunItems.COCAPLANT, ConfigConstants.COCAPLANT_GROWTH_TIME);
	}

}
