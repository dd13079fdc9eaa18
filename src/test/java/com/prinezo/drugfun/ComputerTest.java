/*
 * Drives the computer block as the joined player: openComputer places a computer at x=9 and
 * right-clicks it, and clicks on raw slots then check menu titles, item names, chat replies, the
 * BTC balance in the file manager and the Vault balance. Every click goes through fire, which
 * clears the chat log first, so lastMessage sees only the latest click's replies. The last two
 * tests check the recipes against their config lists and that data comes back after a disable and
 * a fresh start.
 */
package com.prinezo.drugfun;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;

/** The computer, its shop and currency menus, the recipes and the saved data. */
class ComputerTest extends PluginTestBase {

	/**
	 * Setting the BTC balance first lets each test choose what the player can spend.
	 */
	Block openComputer(float balance) {
		DrugFun.getFileManager().setBalance(player.getUniqueId(), balance);
		hold(DrugFunItems.COMPUTER.getItemStack(1));
		Block computer = place(9);
		rightClick(computer);
		return computer;
	}

	float balance() {
		return DrugFun.getFileManager().getBalance(player.getUniqueId());
	}

	String lastMessage() {
		return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1);
	}

	String shown(int slot) {
		return player.view.getTopInventory().getItem(slot).getItemMeta().getDisplayName();
	}

	@Test
	void aPlacedComputerOpensItsMenuAndDropsItselfWhenBroken() throws Exception {
		start();
		hold(new ItemStack(Material.PLAYER_HEAD));
		// A plain player head at x=1 is placed the same way but must open no menu.
		Block plain = place(1);
		rightClick(plain);
		assertNull(player.view);
		Block computer = openComputer(0);
		assertTrue(DrugFun.getFileManager().isComputerLocation(computer.getLocation()));
		assertEquals("\u00a78Computer", player.view.getTitle());
		assertEquals("\u00a7aBlack Market", shown(0));
		assertEquals("\u00a76Currency Conversion", shown(1));
		assertTrue(click(8, false, false).isCancelled());
		assertNull(player.view);

		// The block's own drop is cancelled and the plugin drops one computer item itself, then
		// forgets the location.
		assertFalse(breakBlock(computer).isDropItems());
		assertEquals(1, count(drops(), DrugFunItems.COMPUTER));
		assertFalse(DrugFun.getFileManager().isComputerLocation(computer.getLocation()));
		// breakBlock clears the drop list first, so an empty list means nothing was dropped for
		// the plain head.
		breakBlock(plain);
		assertTrue(server.world.drops.isEmpty());
	}

	@Test
	void theWebsiteBuysAndSellsForBtc() throws Exception {
		// A buy price of 0 shows as DISABLED, and clicking coca leaf in slot 0 leaves the 25 BTC
		// untouched.
		write("config.yml", "Computer.Prices.Buy.COCALEAF", 0);
		start();
		openComputer(25);
		click(0, false, false);
		assertEquals("\u00a78Black Market", player.view.getTitle());
		List<String> lore = player.view.getTopInventory().getItem(0).getItemMeta().getLore();
		assertEquals("\u00a7cBuy: \u00a7cDISABLED\u00a7f | \u00a7aSell: 0.5 BTC", lore.get(0));
		assertEquals("\u00a7aCoca Leaf", shown(0));
		assertEquals("\u00a7fCocaine", shown(2));
		click(0, false, false);
		assertEquals(25, balance());

		// Two buys of cocaine in slot 2, plain then shift, take 25 BTC to 5 and leave two cocaine
		// drops, so each costs 10 BTC and gives one item; with 5 left the third buy fails.
		click(2, false, false);
		assertEquals("\u00a7c- 10.0\u00a76 BTC", lastMessage());
		click(2, false, true);
		assertEquals(5, balance());
		assertEquals(2, count(drops(), DrugFunItems.COCAINE));
		click(2, false, false);
		assertEquals(DrugFunTest.PREFIX + "\u00a7cThe transaction failed.", lastMessage());

		// Five cocaine over two stacks: a right click sells one for 5 BTC (5 to 10), then a shift
		// right click sells the other four across both stacks for 20, giving 30.
		player.getInventory().setItem(10, DrugFunItems.COCAINE.getItemStack(3));
		player.getInventory().setItem(11, DrugFunItems.COCAINE.getItemStack(2));
		click(2, true, false);
		assertEquals("\u00a7e+ 5.0\u00a76 BTC", lastMessage());
		assertEquals(4, count(player.getInventory().getContents(), DrugFunItems.COCAINE));
		click(2, true, true);
		assertEquals(30, balance());
		assertEquals(0, count(player.getInventory().getContents(), DrugFunItems.COCAINE));
		player.messages.clear();
		click(2, true, false);
		assertEquals(DrugFunTest.PREFIX + "\u00a7cThe transaction failed.", lastMessage());

		click(26, false, false);
		assertEquals("\u00a78Computer", player.view.getTitle());
	}

	@Test
	void theCurrencyMenuStepsTheAmountAndConvertsWithVault() throws Exception {
		start();
		openComputer(5);
		click(1, false, false);
		assertEquals("\u00a78Currency Conversion", player.view.getTitle());
		assertEquals("\u00a771 BTC = 1000.0", player.view.getTopInventory().getItem(0).getItemMeta().getLore().get(0));
		click(20, false, false);
		click(20, false, false);
		click(18, true, false);
		assertEquals("1.9", shown(25));
		click(23, true, false);
		assertEquals("1.9", shown(25));
		click(24, false, false);
		assertEquals("0.0", shown(25));

		// Slot 21, then a right click on slot 0, turns all 5 BTC into 5 × 1000 = 5000 Vault money;
		// a left click with the amount at 4.9 turns 4.9 back into 4.9 / 1000 = 0.0049 BTC, leaving
		// 4995.1.
		click(21, false, false);
		click(0, true, false);
		assertEquals(0, balance());
		assertEquals(5000, economy.getBalance("Steve"));
		click(18, true, false);
		click(0, false, false);
		assertEquals(0.0049, balance(), 1e-6);
		assertEquals(4995.1, economy.getBalance("Steve"), 1e-3);

		// Neither asking 4.9 BTC of a 0.0049 balance nor a left click after fifty steps on slot 23
		// may move either balance.
		click(0, true, false);
		for (int i = 0; i < 50; i++) {
			click(23, false, false);
		}
		click(0, false, false);
		assertEquals(0.0049, balance(), 1e-6);
		assertEquals(4995.1, economy.getBalance("Steve"), 1e-3);

		// A rate changed on the running plugin applies at the next conversion: 1 BTC gives
		// 123456789, which Java prints as 1.23456789E8.
		plugin.getConfig().set("Computer.ConvertFromBTC.Vault.ConversionRate", 123456789);
		click(24, false, false);
		click(20, false, false);
		DrugFun.getFileManager().setBalance(player.getUniqueId(), 1);
		click(0, true, false);
		assertEquals("\u00a7e1.0\u00a76 BTC\u00a7d -> \u00a7e1.23456789E8\u00a76 VAULT", lastMessage());
		assertEquals(4995.1 + 123456789, economy.getBalance("Steve"), 1e-3);
	}

	@Test
	void aDisabledVaultConvertsNothing() throws Exception {
		write("config.yml", "Computer.ConvertFromBTC.Vault.enabled", false);
		DrugFun.economy = null;
		start();
		openComputer(5);
		click(1, false, false);
		assertEquals("\u00a7cDISABLED", player.view.getTopInventory().getItem(0).getItemMeta().getLore().get(0));
		click(20, false, false);
		click(0, true, false);
		click(0, false, false);
		assertEquals(5, balance());
	}

	@Test
	void recipesFollowTheirConfigLists() throws Exception {
		start();
		String[] paths = { "Drugs.Cocaine.Recipe", "Computer.Recipe", "Drugs.Marijuana.Bong.Recipe", "Drugs.Heroin.Recipe" };
		DrugFunItems[] results = { DrugFunItems.COCAINE, DrugFunItems.COMPUTER, DrugFunItems.BONG, DrugFunItems.HEROIN };
		// Each config list holds nine cells row by row, matched to the characters of the joined
		// shape; empty cells, the dots, have no choice.
		assertArrayEquals(new String[] { ".!.", "@#$", ".%." }, ((ShapedRecipe) server.recipes.get(0)).getShape());
		for (int r = 0; r < paths.length; r++) {
			ShapedRecipe recipe = (ShapedRecipe) server.recipes.get(r);
			assertEquals(results[r].getItemMeta(), recipe.getResult().getItemMeta());
			List<String> cells = plugin.getConfig().getStringList(paths[r]);
			String shape = String.join("", recipe.getShape());
			for (int i = 0; i < 9; i++) {
				String name = cells.get(i);
				RecipeChoice choice = recipe.getChoiceMap().get(shape.charAt(i));
				// COCA_LEAF and OPIUM name plugin items that a plain stack of the same material
				// must not match; other names are Material names.
				ItemStack custom = name.equals("COCA_LEAF") ? DrugFunItems.COCALEAF.getItemStack(1)
						: name.equals("OPIUM") ? DrugFunItems.OPIUM.getItemStack(1) : null;
				if (name.isEmpty()) {
					assertNull(choice);
				} else if (custom == null) {
					assertTrue(choice.test(new ItemStack(Material.valueOf(name))), paths[r] + i);
				} else {
					assertTrue(choice.test(custom), paths[r] + i);
					assertFalse(choice.test(new ItemStack(custom.getType())), paths[r] + i);
				}
			}
		}
		// The fifth recipe smelts the seed pod, but not plain beetroot seeds, into two opium in
		// 200 ticks.
		FurnaceRecipe opium = (FurnaceRecipe) server.recipes.get(4);
		assertTrue(opium.getInputChoice().test(DrugFunItems.OPIUMPOPPYSEEDPOD.getItemStack(1)));
		assertFalse(opium.getInputChoice().test(new ItemStack(Material.BEETROOT_SEEDS)));
		assertEquals(DrugFunItems.OPIUM.getItemMeta(), opium.getResult().getItemMeta());
		assertEquals(2, opium.getResult().getAmount());
		assertEquals(200, opium.getCookingTime());
	}

	@Test
	void plantsComputersAndBalancesAreSavedAndLoadedAgain() throws Exception {
		start();
		hold(DrugFunItems.COCAPLANT.getItemStack(1));
		Block plant = place(1);
		Block computer = openComputer(7.5f);
		// A save is expected within one tick; the plant at x=3 is missing after 5 × 60 × 20 − 1 =
		// 5999 more ticks and saved at the next, so saves repeat every 6000 ticks.
		server.tick(1);
		assertTrue(read("locations.yml").contains("1,64,0"));
		hold(DrugFunItems.MARIJUANAPLANT.getItemStack(1));
		place(3);
		server.tick(5 * 60 * 20 - 1);
		assertFalse(read("locations.yml").contains("3,64,0"));
		server.tick(1);
		assertTrue(read("locations.yml").contains("3,64,0"));

		// The new start reads the same folder, so the plant, the computer and the 7.5 BTC must
		// come back.
		server.disablePlugin(plugin);
		start();
		assertEquals(DrugFunItems.COCAPLANT, DrugFun.getFileManager().getDrugType(plant.getLocation()));
		assertTrue(DrugFun.getFileManager().isComputerLocation(computer.getLocation()));
		assertEquals("\u00a7e7.5\u00a76 BTC", run("drugfun btcbal"));
	}
}
