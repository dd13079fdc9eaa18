/*
 * Handles marijuana: smoking a full bong, planting and harvesting the plant, and turning a bong
 * into a full bong in the inventory. Smoking needs a torch and sneaking, and the torch cost is
 * paid only after consume reports success. Planting, harvesting and growth checks forward to
 * inherited DrugItem helpers with the MARIJUANAPLANT settings. Vanilla eating of either bong is
 * cancelled so that only the interact path can use them.
 */
package com.prinezo.drugfun;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

public class Marijuana extends DrugItem implements IDrug,Listener{
	/**
	 * Passed to consume as marijuana's cooldown list; it is held per listener instance.
	 */
	ArrayList<UUID> consumecooldown = new ArrayList<UUID>();
	@EventHandler
	@Override
	public void onConsume(PlayerInteractEvent e) {
		// Any torch stack anywhere in the inventory counts; its amount is not checked.
		boolean containstorch = false;
		for(ItemStack item : e.getPlayer().getInventory().getContents()) {
			if(item != null && item.getType() == Material.TORCH) {
				containstorch = true;
			}
		}
		// Without a torch or without sneaking the interact is ignored and consume is never called.
		if(containstorch && e.getPlayer().isSneaking()) {
		boolean smoked = consume(e,DrugFunItems.BONGFULL, consumecooldown, ConfigConstants.MARIJUANA_EFFECTS, ConfigConstants.MARIJUANA_CONSUMPTION_MSG, ConfigConstants.MARIJUANA_CONSUMPTION_COOLDOWN,"drugfun.consumeweed");
		// Once the bong is smoked, one torch is taken from every torch stack found, so two stacks
		// lose one each.
		for(ItemStack item : e.getPlayer().getInventory().getContents()) {
			if(smoked && item != null && item.getType() == Material.TORCH) {
				item.setAmount(item.getAmount()-1);
			}
		}
		
		}
	}

	
	@Override
	@EventHandler
	public void onPlant(BlockPlaceEvent e) {
		plant(e, DrugFunItems.MARIJUANAPLANT, ConfigConstants.MARIJUANAPLANT_PLANT_MSG);	
	}

	
	@Override
	@EventHandler
	public void onHarvest(BlockBreakEvent e) {
		harvest(e,e.getPlayer() ,Material.FERN,e.getBlock(),DrugFunItems.MARIJUANAPLANT, ConfigConstants.MARIJUANAPLANT_GROWTH_TIME, ConfigConstants.MARIJUANAPLANT_HARVEST_MSG, DrugFunItems.MARIJUANA, ConfigConstants.MARIJUANA_DROP_AMT, ConfigConstants.MARIJUANAPLANT_HARVEST_DROP_CHANCE, ConfigConstants.MARIJUANAPLANT_EARLYHARVEST_MSG, ConfigConstants.MARIJUANAPLANT_DROP_CHANCE, ConfigConstants.MARIJUANAPLANT_CAN_DROP);
	}
	
	@EventHandler
	public void checkGrowth(PlayerInteractEvent e) {
		growth(e, DrugFunItems.MARIJUANAPLANT, ConfigConstants.MARIJUANAPLANT_GROWTH_TIME);
	}
	
	@EventHandler
	public void cancelBongConsume(PlayerItemConsumeEvent e) {
		// Bongs are recognised by equal item meta, so a renamed or otherwise changed bong is not
		// blocked here.
		if(e.getItem().getItemMeta().equals(DrugFunItems.BONG.getItemMeta()) || e.getItem().getItemMeta().equals(DrugFunItems.BONGFULL.getItemMeta())) {
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void fillBong(InventoryClickEvent e) {
		if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCursor() != null && e.getCursor().hasItemMeta()) {
			// Fires only when a plain bong is clicked while marijuana is on the cursor.
			if(e.getCurrentItem().getItemMeta().equals(DrugFunItems.BONG.getItemMeta()) && e.getCursor().getItemMeta().equals(DrugFunItems.MARIJUANA.getItemMeta())) {
				// Outside survival the click is refused and cancelled, so no bong or marijuana is
				// used up.
				if(e.getWhoClicked().getGameMode() != GameMode.SURVIVAL) {
					e.getWhoClicked().sendMessage("You must be in survival to successfully do this!");
					e.setCancelled(true);
					return;
				}
				// The click is cancelled so the vanilla swap of cursor and slot items does not
				// happen; one bong and one marijuana are then taken and one full bong is added,
				// e.g. a stack of 3 bongs becomes 2 plus a separate full bong.
				e.setCancelled(true);
				e.getCurrentItem().setAmount(e.getCurrentItem().getAmount()-1);
				e.getCursor().setAmount(e.getCursor().getAmount()-1);
				e.getWhoClicked().getInventory().addItem(DrugFunItems.BONGFULL.getItemStack(1));
			}
		}
	}
}
