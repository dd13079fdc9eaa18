/*
 * Checks what enabling and disabling leave on disk and on the server, and the /drugfun subcommands
 * with their permission checks and replies. run clears the chat log and returns every reply joined
 * by newlines, so each assertion sees one command's answer. The last test calls TextManager
 * directly, without starting the plugin.
 */
package com.prinezo.drugfun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;
import standin.StandInServer;

/** Enabling, disabling and the /drugfun command. */
class DrugFunTest extends PluginTestBase {
	/**
	 * The prefix that prefixed replies are expected to start with; the other test classes import
	 * it.
	 */
	static final String PREFIX = "\u00a78[\u00a72DrugFun\u00a78] \u00a7r";

	@Test
	void enableWritesFilesAndRecipesAndDisableSaves() throws Exception {
		start();
		for (String file : new String[] { "config.yml", "locations.yml", "balances.yml" }) {
			assertTrue(new File(folder, file).exists(), file);
		}
		List<String> keys = new ArrayList<String>();
		for (Recipe recipe : server.recipes) {
			keys.add((recipe instanceof ShapedRecipe ? ((ShapedRecipe) recipe).getKey() : ((FurnaceRecipe) recipe).getKey()).toString());
		}
		// Each key is the plugin name and the recipe name, lowercased, in the order the recipes
		// were added.
		assertEquals(Arrays.asList("drugfun:cocainedrugfun", "drugfun:computerdrugfun", "drugfun:bongdrugfun",
				"drugfun:heroindrugfun", "drugfun:smeltingopiumdrugfun"), keys);
		assertEquals(PREFIX + "\u00a7cVersion 1.0 | By @sampleAuthor @www.spigotmc.org", run("drugfun"));

		hold(DrugFunItems.COCAPLANT.getItemStack(1));
		place(1);
		DrugFun.getFileManager().setBalance(player.getUniqueId(), 2.5f);
		// No tick runs in this test, so the plant at x=1 and the 2.5 balance can reach the files
		// only through the save on disable.
		server.disablePlugin(plugin);
		assertTrue(read("locations.yml").contains("1,64,0"));
		assertTrue(read("balances.yml").contains(player.getUniqueId() + ": 2.5"));
	}

	@Test
	void helpSendsEachLineTranslatedWithoutPrefix() throws Exception {
		write("config.yml", "commandSettings.help", Arrays.asList("&aone", "#ff0000two"));
		start();
		// Each help line is its own message, hence the newline; & codes and #rrggbb colours are
		// translated and no prefix is added.
		assertEquals("\u00a7aone\n\u00a7x\u00a7f\u00a7f\u00a70\u00a70\u00a70\u00a70two", run("drugfun help"));
	}

	@Test
	void btcbalShowsTheSavedBalance() throws Exception {
		start();
		// The plugin is disabled before balances.yml is edited, so its save on disable cannot
		// overwrite the 4.5.
		server.disablePlugin(plugin);
		write("balances.yml", player.getUniqueId().toString(), 4.5);
		start();
		assertEquals("\u00a7e4.5\u00a76 BTC", run("drugfun btcbal"));
	}

	@Test
	void menuNeedsPermissionShowsItemsAndGivesTheClickedOne() throws Exception {
		start();
		player.op = false;
		assertEquals(PREFIX + "\u00a7cYou do not have permission to do that.", run("drugfun menu"));
		assertNull(player.view);

		player.permissions.add("drugfun.menu");
		// The subcommand is matched regardless of case.
		run("drugfun MENU");
		assertEquals("\u00a72DrugFun Items", player.view.getTitle());
		assertEquals(18, player.view.getTopInventory().getSize());
		for (DrugFunItems item : DrugFunItems.values()) {
			assertEquals(1, count(player.view.getTopInventory().getContents(), item), item.name());
		}
		// Clicks are cancelled; slot 2 gives one cocaine, and slot 12 adds no stack, leaving one
		// non-empty slot.
		assertTrue(click(2, false, false).isCancelled());
		assertEquals(1, count(player.getInventory().getContents(), DrugFunItems.COCAINE));
		assertTrue(click(12, false, false).isCancelled());
		assertEquals(1, Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull).count());
	}

	@Test
	void giveHandsItemsOverAndRefusesUnknownsAndTheUnpermitted() throws Exception {
		start();
		StandInPlayer alex = server.join("Alex", false);
		// Player and item names match regardless of case, and both sender and target get a
		// message.
		assertEquals(PREFIX + "\u00a7aYou gave Alex 3 x COCAINE.", run("drugfun give alex cocaine 3"));
		assertEquals(Arrays.asList(PREFIX + "\u00a7aSteve gave you 3 x COCAINE."), alex.messages);
		assertEquals(3, count(alex.getInventory().getContents(), DrugFunItems.COCAINE));

		assertEquals(PREFIX + "\u00a7cNo such player or item.", run("drugfun give Bob COCAINE 3"));
		assertEquals(PREFIX + "\u00a7cNo such player or item.", run("drugfun give Alex SALT 3"));
		player.op = false;
		// A non-op without permission is refused, and the target keeps only the first three.
		assertEquals(PREFIX + "\u00a7cYou do not have permission to do that.", run("drugfun give Alex COCAINE 3"));
		assertEquals(3, count(alex.getInventory().getContents(), DrugFunItems.COCAINE));
	}

	@Test
	void translateTextAddsPrefixAndColours() {
		StandInServer server = new StandInServer();
		TextManager text = new TextManager();
		// These static fields are set by hand since no plugin is enabled; the prefix is added only
		// when it is enabled and the second argument is true.
		ConfigConstants.PREFIX = "&8[DF] ";
		ConfigConstants.PREFIX_ENABLED = true;
		assertEquals("\u00a78[DF] \u00a7ahi", text.translateText("&ahi", true));
		assertEquals("\u00a7ahi", text.translateText("&ahi", false));
		ConfigConstants.PREFIX_ENABLED = false;
		assertEquals("\u00a7ahi", text.translateText("&ahi", true));

		assertEquals("\u00a7x\u00a7f\u00a7f\u00a70\u00a70\u00a70\u00a70Red \u00a7x\u00a70\u00a70\u00a7f\u00a7f\u00a70\u00a70Green",
				text.translateText("#ff0000Red #00ff00Green", false));
		// Only the version string changes between these calls: 1.17.1 gets §x colour sequences,
		// 1.15.2 keeps the text as typed.
		server.version = "git-StandIn-1 (MC: 1.17.1)";
		assertEquals("\u00a7x\u00a7f\u00a7f\u00a70\u00a70\u00a70\u00a70Red", text.translateText("#ff0000Red", false));
		server.version = "git-StandIn-1 (MC: 1.15.2)";
		assertEquals("#ff0000Red", text.translateText("#ff0000Red", false));
	}
}
