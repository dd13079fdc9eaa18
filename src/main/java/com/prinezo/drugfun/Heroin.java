/*
 * Wires heroin and its opium poppy plant into server events: each handler forwards to an inherited
 * DrugItem helper with the heroin item, the opium poppy and the HEROIN and HEROINPLANT settings
 * from ConfigConstants.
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

public class Heroin extends DrugItem implements IDrug, Listener{
	/**
	 * Passed to consume as heroin's cooldown list; it belongs to this listener instance, apart
	 * from other drugs' lists.
	 */
	ArrayList<UUID> cooldown = new ArrayList<UUID>();
	@Override
	@EventHandler
	public void onConsume(PlayerInteractEvent e) {
	consume(e,DrugFunItems.HEROIN, cooldown, ConfigConstants.HEROIN_EFFECTS, ConfigConstants.HEROIN_CONSUMPTION_MSG, ConfigConstants.HEROIN_CONSUMPTION_COOLDOWN,"drugfun.consumeheroin");	
	}
	@Override
	@EventHandler
	public void onPlant(BlockPlaceEvent e) {
		plant(e, DrugFunItems.OPIUMPOPPY, ConfigConstants.HEROINPLANT_PLANT_MSG);
	}
	@Override
	@EventHandler
	public void onHarvest(BlockBreakEvent e) {
		// Only a broken POPPY block is treated as the opium poppy plant, and seed pods are the
		// item handed over for the harvest drop.
		harvest(e,e.getPlayer() ,Material.POPPY,e.getBlock(),DrugFunItems.OPIUMPOPPY, ConfigConstants.HEROINPLANT_GROWTH_TIME, ConfigConstants.HEROINPLANT_HARVEST_MSG, DrugFunItems.OPIUMPOPPYSEEDPOD, ConfigConstants.OPIUMSEED_DROP_AMT, ConfigConstants.HEROINPLANT_HARVEST_DROP_CHANCE, ConfigConstants.HEROINPLANT_EARLYHARVEST_MSG, ConfigConstants.HEROINPLANT_DROP_CHANCE, ConfigConstants.HEROINPLANT_CAN_DROP);
	}
	@EventHandler
	public void checkGrowth(PlayerInteractEvent e) {
		growth(e, DrugFunItems.OPIUMPOPPY, ConfigConstants.HEROINPLANT_GROWTH_TIME);
	}
	
}
