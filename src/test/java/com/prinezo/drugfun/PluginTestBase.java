/*
 * Base for the plugin tests: write prepares data files in a temporary plugins folder, start builds
 * a new StandInServer, loads and enables the plugin from that folder and joins an op, and the
 * helpers fire events as that player. fire clears the chat log before each event, so messages()
 * holds only the latest replies. The folder and the economy outlive a start, so a test can disable
 * and start again to check saving and loading.
 */
package com.prinezo.drugfun;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.io.TempDir;

import net.milkbowl.vault.economy.Economy;
import standin.StandInEconomy;
import standin.StandInPlayer;
import standin.StandInServer;

/** Starts the plugin on the stand-in server as a server does, and acts as its players. */
abstract class PluginTestBase {
	/**
	 * JUnit gives each test a new empty folder.
	 */
	@TempDir
	File plugins;
	File folder;
	StandInServer server;
	StandInEconomy economy = new StandInEconomy();
	JavaPlugin plugin;
	StandInPlayer player;

	/** Writes a data file before the start: path and value pairs, over the jar's for config.yml. */
	void write(String file, Object... settings) throws IOException {
		folder = new File(plugins, "DrugFun");
		// config.yml starts from the jar's /config.yml, so unset keys keep their defaults; other
		// files start from what is already on disk.
		YamlConfiguration yaml = file.equals("config.yml") ? YamlConfiguration.loadConfiguration(
				new InputStreamReader(getClass().getResourceAsStream("/config.yml"), StandardCharsets.UTF_8))
				: YamlConfiguration.loadConfiguration(new File(folder, file));
		// settings alternate path and value, so write("config.yml", "a.b", 1) sets a.b to 1; an
		// odd count throws.
		for (int i = 0; i < settings.length; i += 2) {
			yaml.set((String) settings[i], settings[i + 1]);
		}
		folder.mkdirs();
		yaml.save(new File(folder, file));
	}

	/** Starts a server, registers the economy, loads and enables the plugin and joins an op. */
	void start() throws Exception {
		server = new StandInServer();
		// The economy is registered before loading and enabling, so the plugin can find it while
		// enabling.
		server.register(Economy.class, economy);
		plugin = server.loadPlugin(plugins);
		folder = plugin.getDataFolder();
		server.enablePlugin(plugin);
		player = server.join("Steve", true);
	}

	String read(String file) throws IOException {
		return new String(Files.readAllBytes(new File(folder, file).toPath()), StandardCharsets.UTF_8);
	}

	String messages() {
		return String.join("\n", player.messages);
	}

	String run(String command) {
		player.messages.clear();
		server.dispatchCommand(player, command);
		return messages();
	}

	ItemStack[] drops() {
		return server.world.drops.toArray(new ItemStack[0]);
	}

	<T extends Event> T fire(T event) {
		player.messages.clear();
		server.callEvent(event);
		return event;
	}

	Block block(int x, Material type) {
		// Every block sits at y=64, z=0, which is why saved locations read like 1,64,0.
		Block block = server.world.getBlockAt(x, 64, 0);
		block.setType(type);
		return block;
	}

	void hold(ItemStack item) {
		player.getInventory().setItemInMainHand(item);
	}

	/** Places the held item's block at x. */
	Block place(int x) {
		Block block = block(x, player.getItemInHand().getType());
		fire(new BlockPlaceEvent(block, player));
		return block;
	}

	BlockBreakEvent breakBlock(Block block) {
		// Drops are cleared first so drops() holds only what this break produced.
		server.world.drops.clear();
		return fire(new BlockBreakEvent(block, player));
	}

	PlayerInteractEvent rightClick(Block block) {
		// A null block means a right click on air; the main hand is used.
		return fire(new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block,
				EquipmentSlot.HAND));
	}

	InventoryClickEvent click(int rawSlot, boolean right, boolean shift) {
		return fire(new InventoryClickEvent(player.view, rawSlot, right, shift, null));
	}

	int count(ItemStack[] stacks, DrugFunItems item) {
		int count = 0;
		for (ItemStack stack : stacks) {
			// Only stacks whose meta equals the plugin item's count, so a plain stack of the same
			// material adds nothing; empty slots are skipped.
			count += stack != null && stack.getItemMeta().equals(item.getItemMeta()) ? stack.getAmount() : 0;
		}
		return count;
	}
}
