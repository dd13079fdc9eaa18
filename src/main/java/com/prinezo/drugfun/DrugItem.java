package com.prinezo.drugfun;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/**
 * Shared planting, harvesting and consumption logic. Subclasses pass in their own materials,
 * items, times and messages.
 */
public abstract class DrugItem {
	
	/**
	 * @param loc
	 * @param growthtime
	 * @return whether or not a drug plant can be harvested at a specific location
	 */
	protected Boolean isHarvestable(Location loc, long growthtime) {
		// growthtime is in milliseconds. Callers check getDrugType first, so a birth time is
		// expected to exist for loc.
		if (System.currentTimeMillis() - DrugFun.getFileManager().getBirthTime(loc) > growthtime) {
			return true;
		}
		return false;
	}
	
	/**
	 * @param p
	 * @param effects
	 * Applies a list of effects to a player
	 */
	protected void applyEffects(Player p, List<PotionEffect> effects) {
		for (PotionEffect pe : effects) {
			p.addPotionEffect(pe);
		}
	}
	
	/**
	 * @param e
	 * @param p
	 * @param b
	 * @param dropchance
	 * @param candrop
	 * @param item
	 * Calculates chance of dropping an item when a block breaks (used when the player does not place the seed)
	 */
	protected void dropPlantFromWild(BlockBreakEvent e, Player p, Block b, double dropchance, boolean candrop, ItemStack item) {
		if(!candrop) {
			return;
		}
		
		ArrayList<ItemStack> random = new ArrayList<ItemStack>();
		Random r = new Random();
		// dropchance is a fraction. For example, 0.25 fills 25 of the 100 slots with item, giving
		// a 25% chance. 1 or more always drops, and 0 or less never drops.
		int amt = Math.round((float)dropchance*100);
		for (int i = 0; i < 100; i++) {
			if (i < amt) {
				random.add(item);
			}else {
				// BARRIER only marks a no-drop slot and is never dropped itself.
				random.add(new ItemStack(Material.BARRIER));
			}
		}
		ItemStack itemStack = random.get(r.nextInt(100));
		if (itemStack.getType() != Material.BARRIER) {
			// The block's normal drops are suppressed only when the plant item is dropped instead.
			e.setDropItems(false);
			p.getWorld().dropItemNaturally(b.getLocation(), item);
		} 
	}
	
	/**
	 * @param e
	 * @param p
	 * @param drugMat
	 * @param targetblock
	 * @param targetdrug
	 * @param druggrowthtime
	 * @param harvestmsg
	 * @param drop
	 * @param dropamt
	 * @param harvestdropchance
	 * @param earlyharvestmsg
	 * @param wilddropchance
	 * @param wildcandrop
	 * Handles harvesting
	 */
	void harvest(BlockBreakEvent e, Player p, Material drugMat, Block targetblock, DrugFunItems targetdrug, long druggrowthtime,
			String harvestmsg, DrugFunItems drop, int dropamt, double harvestdropchance, String earlyharvestmsg, double wilddropchance, boolean wildcandrop) {
		// A block recorded as targetdrug is harvested, or returned early if not ripe, and its
		// record is removed. A block recorded as another drug is left alone. A block with no
		// record uses the wild drop chance.
		if (targetblock.getType() == drugMat) {
			if (DrugFun.getFileManager().getDrugType(targetblock.getLocation()) != null) {
				if (DrugFun.getFileManager().getDrugType(targetblock.getLocation()) == targetdrug) {
					if (isHarvestable(targetblock.getLocation(), druggrowthtime)) {
						p.sendMessage(harvestmsg);

						p.getWorld().dropItemNaturally(targetblock.getLocation(),
								drop.getItemStack(dropamt));
						// A ripe harvest also has a harvestdropchance chance of returning a plant
						// item.
						dropPlantFromWild(e, p, targetblock, harvestdropchance, true, targetdrug.getItemStack(1));
					}else {
						p.sendMessage(earlyharvestmsg);
						p.getWorld().dropItemNaturally(targetblock.getLocation(), targetdrug.getItemStack(1));
					}
					e.setDropItems(false);
					DrugFun.getFileManager().removeLocation(e.getBlock().getLocation());	
				}
			}else {
				dropPlantFromWild(e, p, targetblock, wilddropchance, wildcandrop, targetdrug.getItemStack(1));
			}
		}
	}
	
	/**
	 * @param e
	 * @param targetdrug
	 * @param druggrowthtime
	 * Sends the growth progress of a planted drug
	 */
	@SuppressWarnings("deprecation")
	void growth(PlayerInteractEvent e, DrugFunItems targetdrug, long druggrowthtime) {
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Limited to the main hand so that the off-hand event does not send a second message.
			if (e.getHand() == EquipmentSlot.HAND) {
				if (DrugFun.getFileManager().getDrugType(e.getClickedBlock().getLocation()) != null) {
					if (DrugFun.getFileManager().getDrugType(e.getClickedBlock().getLocation()) == targetdrug) {
						Long age = System.currentTimeMillis()
								- DrugFun.getFileManager().getBirthTime(e.getClickedBlock().getLocation());
						// Rounded to two decimals and capped at 100. For example, an age of 30000
						// ms with a growth time of 120000 ms gives 25.0.
						double percentComplete = ((age * 100.0) / druggrowthtime);
						percentComplete = Math.round(percentComplete * 100.0) / 100.0;
						if (percentComplete > 100) {
							percentComplete = 100;
						}
						String msg = ConfigConstants.PLANT_GROWTH_MSG.replace("{PERCENT}", String.valueOf(percentComplete));
						e.getPlayer().sendMessage(msg);
					}
				}
			}
		}
	}
	
	/**
	 * @param e
	 * @param placeddrug
	 * @param plantmsg
	 * handles planting
	 */
	void plant(BlockPlaceEvent e, DrugFunItems placeddrug, String plantmsg) {
		// Matching on meta rather than material means only the plugin's own items get recorded.
		if (e.getPlayer().getItemInHand() != null && e.getPlayer().getItemInHand().hasItemMeta()) {
			if (e.getPlayer().getItemInHand().getItemMeta().equals(placeddrug.getItemMeta())) {
				DrugFun.getFileManager().saveLocation(e.getBlockPlaced().getLocation(), placeddrug);
				e.getPlayer().sendMessage(plantmsg);
			}
		}
	}
	
	/**
	 * @param e
	 * @param drug
	 * @param consumecooldown
	 * @param effects
	 * @param consumptionmsg
	 * @param consumptioncooldown
	 * @param permission
	 * Handles drug consumption
	 * @return whether the drug was taken
	 */
	boolean consume(PlayerInteractEvent e, DrugFunItems drug, ArrayList<UUID> consumecooldown, List<PotionEffect> effects, String consumptionmsg, long consumptioncooldown, String permission) {
		// Requires sneaking and a main-hand right-click. Permission is checked before the
		// cooldown, and one item is removed from the held stack.
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (e.getPlayer().isSneaking()) {
				if (e.getHand() == EquipmentSlot.HAND) {
					if (e.getPlayer().getItemInHand() != null && e.getPlayer().getItemInHand().hasItemMeta()) {
						if (e.getPlayer().getItemInHand().getItemMeta().equals(drug.getItemMeta())) {
							if (!e.getPlayer().hasPermission(permission)) {
								e.getPlayer().sendMessage(ConfigConstants.NO_PERMISSION);
								return false;
							}

							// While the UUID is listed, further uses are ignored without a
							// message.
							if (consumecooldown.contains(e.getPlayer().getUniqueId())) {

								return false;
							}
							applyEffects(e.getPlayer(), effects);
							e.getPlayer().sendMessage(consumptionmsg);
							e.getPlayer().getItemInHand().setAmount(e.getPlayer().getItemInHand().getAmount() - 1);
							consumecooldown.add(e.getPlayer().getUniqueId());
							// The delay is in server ticks, where 20 ticks make one second.
							Bukkit.getScheduler().scheduleSyncDelayedTask(DrugFun.getInstance(), new Runnable() {
								@Override
								public void run() {
									consumecooldown.remove(e.getPlayer().getUniqueId());
								}
							}, consumptioncooldown);
							return true;
						}
					}
				}
			}
		}
		return false;
	}
}
