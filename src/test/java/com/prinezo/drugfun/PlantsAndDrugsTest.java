/*
 * Exercises the plant and drug handling by firing block, interact, click and consume events as the
 * joined player. Plants are placed, or written into locations.yml beforehand, at x,64,0, and the
 * tests check the plugin's record of each plant, its chat replies and the drops it spawns. Drug
 * tests read effects as type, duration and amplifier and check how held stacks, torches and the
 * cooldown change.
 */
package com.prinezo.drugfun;

import static com.prinezo.drugfun.DrugFunTest.PREFIX;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.Collectors;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Planting, growth, harvest, wild drops, taking drugs and the bong. */
class PlantsAndDrugsTest extends PluginTestBase {

	String effects() {
		// Gives each effect as type, duration in ticks and amplifier, such as SPEED 600 1, in the
		// order they were added.
		return player.effects.stream().map(e -> e.getType().getName() + " " + e.getDuration() + " " + e.getAmplifier())
				.collect(Collectors.joining(", "));
	}

	@Test
	void plantingRecordsOnlyThePluginsOwnPlants() throws Exception {
		start();
		DrugFunItems[] plants = { DrugFunItems.COCAPLANT, DrugFunItems.MARIJUANAPLANT, DrugFunItems.OPIUMPOPPY };
		String[] texts = { "a coca plant", "a marijuana plant", "an opium poppy" };
		for (int i = 0; i < plants.length; i++) {
			hold(plants[i].getItemStack(1));
			Block block = place(i);
			assertEquals(plants[i], DrugFun.getFileManager().getDrugType(block.getLocation()));
			// Each plant is recorded with its own type and answered with its own article; x runs
			// 0, 1, 2.
			assertEquals(PREFIX + "\u00a7aYou planted " + texts[i] + ".", messages());
		}
		hold(new ItemStack(Material.GRASS));
		// A plain block placed at x=5 is not recorded and gets no reply.
		assertNull(DrugFun.getFileManager().getDrugType(place(5).getLocation()));
		assertEquals("", messages());
	}

	@Test
	void growthShowsThePercentCappedAt100() throws Exception {
		// A stored 0 makes the coca plant at x=1 report exactly 100.0%, the cap, while a freshly
		// placed marijuana plant reports 0.0%.
		write("locations.yml", "Locations.COCAPLANT.1,64,0", 0L);
		start();
		rightClick(block(1, Material.GRASS));
		assertEquals(PREFIX + "\u00a7aThis plant is 100.0% grown.", messages());
		hold(DrugFunItems.MARIJUANAPLANT.getItemStack(1));
		Block block = place(2);
		rightClick(block);
		assertEquals(PREFIX + "\u00a7aThis plant is 0.0% grown.", messages());
		// The same click from the off hand must give no reply.
		fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block, EquipmentSlot.OFF_HAND));
		assertEquals("", messages());
	}

	@Test
	void ripeHarvestDropsItsYieldAndForgetsThePlant() throws Exception {
		// harvestProbability acts as the chance of the plant coming back: 0 for coca gives three
		// leaves and no plant, 1 for marijuana gives three marijuana and one plant.
		write("config.yml", "Drugs.Cocaine.CocaPlant.harvestProbability", 0,
				"Drugs.Marijuana.MarijuanaPlant.harvestProbability", 1);
		write("locations.yml", "Locations.COCAPLANT.1,64,0", 0L, "Locations.MARIJUANAPLANT.2,64,0", 0L,
				"Locations.OPIUMPOPPY.3,64,0", 0L);
		start();
		Block coca = block(1, Material.GRASS);
		// The block's own drops are switched off and the plugin drops the yield itself; the poppy
		// below gives two seed pods.
		assertFalse(breakBlock(coca).isDropItems());
		assertEquals(PREFIX + "\u00a7aYou harvested coca leaves.", messages());
		assertEquals(3, count(drops(), DrugFunItems.COCALEAF));
		assertEquals(0, count(drops(), DrugFunItems.COCAPLANT));
		assertNull(DrugFun.getFileManager().getDrugType(coca.getLocation()));

		assertFalse(breakBlock(block(2, Material.FERN)).isDropItems());
		assertEquals(3, count(drops(), DrugFunItems.MARIJUANA));
		assertEquals(1, count(drops(), DrugFunItems.MARIJUANAPLANT));
		assertFalse(breakBlock(block(3, Material.POPPY)).isDropItems());
		assertEquals(2, count(drops(), DrugFunItems.OPIUMPOPPYSEEDPOD));
	}

	@Test
	void unripeHarvestGivesThePlantBack() throws Exception {
		start();
		hold(DrugFunItems.COCAPLANT.getItemStack(1));
		Block block = place(1);
		assertFalse(breakBlock(block).isDropItems());
		// An unripe plant is forgotten and returns only its plant item, exactly one drop.
		assertEquals(PREFIX + "\u00a7cThe coca plant was not grown yet.", messages());
		assertEquals(1, count(drops(), DrugFunItems.COCAPLANT));
		assertEquals(1, server.world.drops.size());
		assertNull(DrugFun.getFileManager().getDrugType(block.getLocation()));
	}

	@Test
	void wildPlantsDropWithTheirProbabilityWhenAllowed() throws Exception {
		// Probability 1 makes plain grass drop a coca plant; marijuana at 0 and heroin with
		// canDropInWild false keep the block's own drops and add nothing, both reusing x=2.
		write("config.yml", "Drugs.Cocaine.wildDropProbability", 1, "Drugs.Marijuana.wildDropProbability", 0,
				"Drugs.Heroin.wildDropProbability", 1, "Drugs.Heroin.canDropInWild", false);
		start();
		assertFalse(breakBlock(block(1, Material.GRASS)).isDropItems());
		assertEquals(1, count(drops(), DrugFunItems.COCAPLANT));
		for (Material wild : new Material[] { Material.FERN, Material.POPPY }) {
			BlockBreakEvent event = breakBlock(block(2, wild));
			assertTrue(event.isDropItems());
			assertTrue(server.world.drops.isEmpty(), wild.name());
		}
	}

	@Test
	void aDrugWorksOncePerCooldown() throws Exception {
		start();
		hold(DrugFunItems.COCAINE.getItemStack(2));
		player.sneaking = true;
		rightClick(null);
		// Cocaine gives speed at amplifier 1 and jump, each for 600 ticks, and uses one of the two
		// held.
		assertEquals("SPEED 600 1, JUMP 600 0", effects());
		assertEquals(PREFIX + "\u00a7fYou took cocaine.", messages());
		assertEquals(1, player.getItemInHand().getAmount());

		// After 199 ticks a second use is ignored; at 200 it works, adding two effects and using
		// the last cocaine, so the hand is empty.
		server.tick(199);
		rightClick(null);
		assertEquals(2, player.effects.size());
		assertEquals(1, player.getItemInHand().getAmount());
		server.tick(1);
		rightClick(null);
		assertEquals(4, player.effects.size());
		assertEquals(Material.AIR, player.getItemInHand().getType());
	}

	@Test
	void aDrugNeedsItsPermission() throws Exception {
		start();
		player.op = false;
		player.sneaking = true;
		hold(DrugFunItems.HEROIN.getItemStack(1));
		rightClick(null);
		assertEquals(PREFIX + "\u00a7cYou do not have permission to do that.", messages());
		assertEquals("", effects());
		// Non-ops need drugfun.consumeheroin; with it heroin gives confusion for 400 ticks and
		// regeneration for 200.
		player.permissions.add("drugfun.consumeheroin");
		rightClick(null);
		assertEquals("CONFUSION 400 0, REGENERATION 200 0", effects());
		assertEquals(PREFIX + "\u00a7fYou took heroin.", messages());
	}

	@Test
	void marijuanaFillsAnEmptyBongInSurvivalOnly() throws Exception {
		start();
		player.getInventory().setItem(5, DrugFunItems.BONG.getItemStack(2));
		player.openInventory(player.getInventory());
		ItemStack cursor = DrugFunItems.MARIJUANA.getItemStack(3).clone();
		player.gameMode = GameMode.CREATIVE;
		// In creative the fill is refused with an unprefixed message and the bongs stay at 2.
		assertTrue(fire(new InventoryClickEvent(player.view, 5, false, false, cursor)).isCancelled());
		assertEquals("You must be in survival to successfully do this!", messages());
		assertEquals(2, player.getInventory().getItem(5).getAmount());

		player.gameMode = GameMode.SURVIVAL;
		// In survival one marijuana from the cursor fills one bong: the stack goes 2 to 1, the
		// cursor 3 to 2, and one full bong appears.
		assertTrue(fire(new InventoryClickEvent(player.view, 5, false, false, cursor)).isCancelled());
		assertEquals(1, player.getInventory().getItem(5).getAmount());
		assertEquals(2, cursor.getAmount());
		assertEquals(1, count(player.getInventory().getContents(), DrugFunItems.BONGFULL));
	}

	@Test
	void aFullBongIsSmokedWithATorchAndNeverDrunk() throws Exception {
		start();
		player.sneaking = true;
		hold(DrugFunItems.BONGFULL.getItemStack(1));
		rightClick(null);
		assertEquals("", effects());
		player.getInventory().setItem(3, new ItemStack(Material.TORCH, 2));
		// With two torches at slot 3 the bong is smoked and leaves the hand, and one torch is
		// used; before that, with no torch, nothing happened.
		rightClick(null);
		assertEquals("SLOW 400 0, HUNGER 400 0", effects());
		assertEquals(PREFIX + "\u00a72You smoked the bong.", messages());
		assertEquals(Material.AIR, player.getItemInHand().getType());
		assertEquals(1, player.getInventory().getItem(3).getAmount());
		hold(DrugFunItems.BONGFULL.getItemStack(1));
		// A second full bong right after uses no torch.
		rightClick(null);
		assertEquals(1, player.getInventory().getItem(3).getAmount());

		for (DrugFunItems bong : new DrugFunItems[] { DrugFunItems.BONG, DrugFunItems.BONGFULL }) {
			// Drinking either bong item is cancelled, while a plain potion is left alone.
			assertTrue(fire(new PlayerItemConsumeEvent(player, bong.getItemStack(1))).isCancelled());
		}
		assertFalse(fire(new PlayerItemConsumeEvent(player, new ItemStack(Material.POTION))).isCancelled());
	}
}
