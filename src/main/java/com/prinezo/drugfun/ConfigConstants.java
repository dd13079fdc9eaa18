package com.prinezo.drugfun;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Reads every plugin setting once, at construction, into static fields that the rest of the plugin
 * reads directly. Building a new instance reloads all of them from the current config.
 */
public class ConfigConstants {

	/**
	 * Shared by every instance and by the static methods; the most recent constructor call sets
	 * it.
	 */
	static private FileConfiguration config;
	private TextManager textManager;

	// Constants
	protected static double GROWTH_INTERVAL;
	protected static String PREFIX; // Prefix of plugin
	protected static Boolean PREFIX_ENABLED; // Boolean for enabling prefix
	protected static String ITEM_MENU_TITLE; // Title of the item menu
	protected static String PLUGIN_VERSION_TEXT; // Text that displays version
	// Cocaine
	protected static Material COCAINE_MATERIAL; // Material of Cocaine
	protected static int COCAINE_CONSUMPTION_COOLDOWN; // Cocaine consumption
														// cooldown
	protected static int MARIJUANA_CONSUMPTION_COOLDOWN; // Marijuana consumption
	protected static String COCAINE_CONSUMPTION_MSG; // Consumption message
	protected static String COCAPLANT_PLANT_MSG; // Plant message
	protected static String MARIJUANAPLANT_PLANT_MSG; // Plant message
	protected static String COCAPLANT_HARVEST_MSG; // Harvest message
	protected static String MARIJUANAPLANT_HARVEST_MSG; // Harvest message
	protected static String COCAPLANT_EARLYHARVEST_MSG; // Early Harvest message
	protected static String MARIJUANAPLANT_EARLYHARVEST_MSG; // Early Harvest message
	/**
	 * Stored in milliseconds, converted from minutes in the constructor.
	 */
	protected static Long COCAPLANT_GROWTH_TIME; // Growth time for Coca Plant
	protected static Long MARIJUANAPLANT_GROWTH_TIME; // Growth time for Marijuana Plant
	protected static String PLANT_GROWTH_MSG; // Growth message
	protected static int COCALEAVES_DROP_AMT; // Amount of Coca Leaves that can be dropped from a full
													// grown Coca Plant
	protected static int MARIJUANA_DROP_AMT;
	protected static List<PotionEffect> COCAINE_EFFECTS; // Effects of Cocaine when consumed
	protected static double COCAPLANT_DROP_CHANCE;
	protected static double MARIJUANAPLANT_DROP_CHANCE;
	protected static Boolean COCAPLANT_CAN_DROP;
	protected static Boolean MARIJUANAPLANT_CAN_DROP;
	protected static double COCAPLANT_HARVEST_DROP_CHANCE;
	protected static double MARIJUANAPLANT_HARVEST_DROP_CHANCE;
	protected static String COMPUTER_NAME;
	protected static List<String> COMPUTER_LORE;
	protected static String COMPUTER_WEBSITE_NAME;
	protected static String COMPUTER_STARTMENU_TITLE;
	protected static String COMPUTER_CURRENCY_TITLE;
	protected static String FAILED_TRANSACTION_MSG;
	protected static List<PotionEffect> MARIJUANA_EFFECTS; // Effects of Marijuana when consumed
	protected static String MARIJUANA_CONSUMPTION_MSG;
	protected static List<PotionEffect> HEROIN_EFFECTS; // Effects of Heroin when consumed
	protected static String HEROIN_CONSUMPTION_MSG;
	protected static int HEROIN_CONSUMPTION_COOLDOWN;
	protected static String HEROINPLANT_PLANT_MSG;
	protected static Long HEROINPLANT_GROWTH_TIME; // Growth time for Opium Poppy
	protected static String HEROINPLANT_HARVEST_MSG;
	protected static String HEROINPLANT_EARLYHARVEST_MSG;
	protected static int OPIUMSEED_DROP_AMT;
	protected static double HEROINPLANT_HARVEST_DROP_CHANCE;
	protected static double HEROINPLANT_DROP_CHANCE;
	protected static boolean HEROINPLANT_CAN_DROP;
	protected static ItemStack COCAINE_ITEMSTACK;
	protected static ItemMeta COCAINE_ITEMMETA;
	protected static ItemStack COCALEAF_ITEMSTACK;
	protected static ItemMeta COCALEAF_ITEMMETA;
	protected static ItemStack COCAPLANT_ITEMSTACK;
	protected static ItemMeta COCAPLANT_ITEMMETA;
	protected static ItemStack COMPUTER_ITEMSTACK;
	protected static ItemMeta COMPUTER_ITEMMETA;
	protected static ItemStack MARIJUANA_ITEMSTACK;
	protected static ItemMeta MARIJUANA_ITEMMETA;
	protected static ItemStack MARIJUANAPLANT_ITEMSTACK;
	protected static ItemMeta MARIJUANAPLANT_ITEMMETA;
	protected static ItemStack BONG_ITEMSTACK;
	protected static ItemMeta BONG_ITEMMETA;
	protected static ItemStack BONGFULL_ITEMSTACK;
	protected static ItemMeta BONGFULL_ITEMMETA;
	protected static ItemStack HEROIN_ITEMSTACK;
	protected static ItemMeta HEROIN_ITEMMETA;
	protected static ItemStack OPIUMPOPPY_ITEMSTACK;
	protected static ItemMeta OPIUMPOPPY_ITEMMETA;
	protected static ItemStack OPIUMPOPPYSEEDPOD_ITEMSTACK;
	protected static ItemMeta OPIUMPOPPYSEEDPOD_ITEMMETA;
	protected static ItemStack OPIUM_ITEMSTACK;
	protected static ItemMeta OPIUM_ITEMMETA;
	protected static String NO_PERMISSION;
	protected static String GIVE_SENDER_MSG;
	protected static String GIVE_RECEIVER_MSG;
	protected static String GIVE_ERROR_MSG;
	

	protected static boolean isEconomyEnabled;
	protected static List<ItemStack> ECONOMY_ITEMSTACKS;
	protected static ArrayList<ItemStack> COMPUTER_MENU_ITEMS;

	/****************************************************
	 * ConfigConstants(DrugFun, TextManager) Loads the constants from the plugin
	 * config
	 * 
	 * @param plugin
	 *            instance of DrugFun class
	 * @param textmanager
	 *            text manager used to translate config texts
	 *****************************************************/
	ConfigConstants(DrugFun plugin, TextManager textmanager) {
		// The static price and conversion methods read this shared field, so they only work after
		// a ConfigConstants has been constructed. Each new instance replaces it for all callers.
		config = plugin.getConfig();

		// This must be assigned before the first convertToLore call, because the helper methods
		// use this field and not the constructor parameter.
		this.textManager = textmanager;

		PREFIX = config.getString("PluginPrefix.prefix");
		PREFIX_ENABLED = config.getBoolean("PluginPrefix.enabled");

		PLUGIN_VERSION_TEXT = ChatColor.RED + "Version 1.0 | By @sampleAuthor @www.spigotmc.org";
		ITEM_MENU_TITLE = textmanager.translateText(config.getString("ItemMenu.MenuTitle"), false);

		// Unlike the Material.valueOf calls below, an unknown name here is only logged and leaves
		// COCAINE_MATERIAL null.
		COCAINE_MATERIAL = getMaterial("Drugs.Cocaine.Material");
		COCAINE_CONSUMPTION_COOLDOWN = config.getInt("Drugs.Cocaine.consumptionCooldown");
		COCAINE_CONSUMPTION_MSG = textmanager.translateText(config.getString("Drugs.Cocaine.consumptionText"), true);

		COCAPLANT_PLANT_MSG = textmanager.translateText(config.getString("Drugs.Cocaine.CocaPlant.plantMessage"), true);
		MARIJUANAPLANT_PLANT_MSG = textmanager.translateText(config.getString("Drugs.Marijuana.MarijuanaPlant.plantMessage"), true);
		COCAPLANT_HARVEST_MSG = textmanager.translateText(config.getString("Drugs.Cocaine.CocaPlant.harvestMessage"),
				true);
		MARIJUANAPLANT_HARVEST_MSG = textmanager.translateText(config.getString("Drugs.Marijuana.MarijuanaPlant.harvestMessage"),
				true);
		COCAPLANT_EARLYHARVEST_MSG = textmanager
				.translateText(config.getString("Drugs.Cocaine.CocaPlant.earlyharvestMessage"), true);
		MARIJUANAPLANT_EARLYHARVEST_MSG = textmanager
				.translateText(config.getString("Drugs.Marijuana.MarijuanaPlant.earlyharvestMessage"), true);
		// The config gives growth time in minutes and this stores milliseconds, so 2.5 becomes 2.5
		// * 60 * 1000 = 150000; the cast to long drops any fraction of a millisecond.
		COCAPLANT_GROWTH_TIME = (long) (config.getDouble("Drugs.Cocaine.CocaPlant.growthTime") * 60.0 * 1000.0);
		MARIJUANAPLANT_GROWTH_TIME = (long) (config.getDouble("Drugs.Marijuana.MarijuanaPlant.growthTime") * 60.0 * 1000.0);
		PLANT_GROWTH_MSG = textmanager.translateText(config.getString("growthMessage"), true);
		COCALEAVES_DROP_AMT = config.getInt("Drugs.Cocaine.CocaPlant.harvestAmount");
		MARIJUANA_DROP_AMT = config.getInt("Drugs.Marijuana.MarijuanaPlant.harvestAmount");
		COCAINE_EFFECTS = getPotionEffects("Drugs.Cocaine.PotionEffects");
		COCAPLANT_DROP_CHANCE = config.getDouble("Drugs.Cocaine.wildDropProbability");
		MARIJUANAPLANT_DROP_CHANCE = config.getDouble("Drugs.Marijuana.wildDropProbability");
		COCAPLANT_CAN_DROP = config.getBoolean("Drugs.Cocaine.canDropInWild");
		MARIJUANAPLANT_CAN_DROP = config.getBoolean("Drugs.Marijuana.canDropInWild");

		COCAPLANT_HARVEST_DROP_CHANCE = config.getDouble("Drugs.Cocaine.CocaPlant.harvestProbability");
		MARIJUANAPLANT_HARVEST_DROP_CHANCE = config.getDouble("Drugs.Marijuana.MarijuanaPlant.harvestProbability");

		COMPUTER_NAME = textmanager.translateText(config.getString("Computer.DisplayName"), false);
		COMPUTER_LORE = convertToLore("Computer.Lore");
		COMPUTER_WEBSITE_NAME = textmanager.translateText(config.getString("Computer.WebsiteName"), false);
		COMPUTER_STARTMENU_TITLE = textmanager.translateText(config.getString("Computer.StartMenuTitle"), false);
		COMPUTER_CURRENCY_TITLE = textmanager.translateText(config.getString("Computer.CurrencyConversionTitle"), false);
		FAILED_TRANSACTION_MSG = textmanager.translateText(config.getString("Computer.transactionError"), true);
		// Material.valueOf throws for an unknown or missing name, which stops the constructor and
		// leaves every later constant unset.
		COCAINE_ITEMSTACK = new ItemStack(Material.valueOf(config.getString("Drugs.Cocaine.Material")));
		COCAINE_ITEMMETA = convertToItemMeta(
				textmanager.translateText(config.getString("Drugs.Cocaine.DisplayName"), false),
				convertToLore("Drugs.Cocaine.Lore"));

		// The economy switch is read from the Vault child of the same ConvertFromBTC section that
		// getEconomyItemStacks turns into menu items.
		isEconomyEnabled = config.getBoolean("Computer.ConvertFromBTC.Vault.enabled");


		MARIJUANA_EFFECTS = getPotionEffects("Drugs.Marijuana.PotionEffects");
		MARIJUANA_CONSUMPTION_MSG = textmanager.translateText(config.getString("Drugs.Marijuana.consumptionText"), true);

		COCALEAF_ITEMSTACK = convertToItemStack(Material.KELP);
		COCALEAF_ITEMMETA = convertToItemMeta(
				textmanager.translateText(config.getString("Drugs.Cocaine.CocaLeaf.DisplayName"), false),
				convertToLore("Drugs.Cocaine.CocaLeaf.Lore"));
		MARIJUANA_CONSUMPTION_COOLDOWN = config.getInt("Drugs.Marijuana.consumptionCooldown");


		COCAPLANT_ITEMSTACK = convertToItemStack(Material.GRASS);
		COCAPLANT_ITEMMETA = convertToItemMeta(
				textmanager.translateText(config.getString("Drugs.Cocaine.CocaPlant.DisplayName"), false),
				convertToLore("Drugs.Cocaine.CocaPlant.Lore"));

		// This must run after COMPUTER_NAME and COMPUTER_LORE are set, because getComputerItem
		// reads both static fields.
		COMPUTER_ITEMSTACK = getComputerItem();
		// This meta comes from a second call with its own random profile UUID, so it is not the
		// meta held by COMPUTER_ITEMSTACK.
		COMPUTER_ITEMMETA = getComputerItem().getItemMeta();

		MARIJUANA_ITEMSTACK = new ItemStack(Material.valueOf(config.getString("Drugs.Marijuana.Material")));
		MARIJUANA_ITEMMETA = convertToItemMeta(
				textmanager.translateText(config.getString("Drugs.Marijuana.DisplayName"), false),
				convertToLore("Drugs.Marijuana.Lore"));

		MARIJUANAPLANT_ITEMSTACK = convertToItemStack(Material.FERN);
		MARIJUANAPLANT_ITEMMETA = convertToItemMeta(
				textmanager.translateText(config.getString("Drugs.Marijuana.MarijuanaPlant.DisplayName"), false),
				convertToLore("Drugs.Marijuana.MarijuanaPlant.Lore"));

		BONG_ITEMSTACK = new ItemStack(Material.GLASS_BOTTLE);
		BONG_ITEMMETA = convertToItemMeta(
				textmanager.translateText(config.getString("Drugs.Marijuana.Bong.DisplayName"), false),
				convertToLore("Drugs.Marijuana.Bong.EmptyBongLore"));
		// The full bong uses a potion stack, while the empty bong above uses a glass bottle, but
		// both share the same display name.
		BONGFULL_ITEMSTACK = new ItemStack(Material.POTION);
		BONGFULL_ITEMMETA = convertToItemMeta(
				textmanager.translateText(config.getString("Drugs.Marijuana.Bong.DisplayName"), false),
				convertToLore("Drugs.Marijuana.Bong.FullBongLore"));

		HEROIN_ITEMSTACK = new ItemStack(Material.valueOf(config.getString("Drugs.Heroin.Material")));
		HEROIN_ITEMMETA = convertToItemMeta(
				textmanager.translateText(config.getString("Drugs.Heroin.DisplayName"), false),
				convertToLore("Drugs.Heroin.Lore"));

		OPIUMPOPPYSEEDPOD_ITEMSTACK = new ItemStack(
				Material.valueOf(config.getString("Drugs.Heroin.OpiumPoppySeedPod.Material")));
		OPIUMPOPPYSEEDPOD_ITEMMETA = convertToItemMeta(
				textmanager.translateText(config.getString("Drugs.Heroin.OpiumPoppySeedPod.DisplayName"), false),
				convertToLore("Drugs.Heroin.OpiumPoppySeedPod.Lore"));

		OPIUM_ITEMSTACK = new ItemStack(Material.valueOf(config.getString("Drugs.Heroin.Opium.Material")));
		OPIUM_ITEMMETA = convertToItemMeta(
				textmanager.translateText(config.getString("Drugs.Heroin.Opium.DisplayName"), false),
				convertToLore("Drugs.Heroin.Opium.Lore"));

		ECONOMY_ITEMSTACKS = getEconomyItemStacks();
		COMPUTER_MENU_ITEMS = getComputerMenuItems();
		HEROIN_EFFECTS = getPotionEffects("Drugs.Heroin.PotionEffects");
		HEROIN_CONSUMPTION_MSG = textmanager.translateText(config.getString("Drugs.Heroin.consumptionText"), true);

		HEROIN_CONSUMPTION_COOLDOWN = config.getInt("Drugs.Heroin.consumptionCooldown");

		HEROINPLANT_PLANT_MSG = textmanager.translateText(config.getString("Drugs.Heroin.OpiumPoppy.plantMessage"),
				true);
		HEROINPLANT_GROWTH_TIME = (long) (config.getDouble("Drugs.Heroin.OpiumPoppy.growthTime") * 60.0 * 1000.0);
		HEROINPLANT_HARVEST_MSG = textmanager.translateText(config.getString("Drugs.Heroin.OpiumPoppy.harvestMessage"),
				true);
		HEROINPLANT_EARLYHARVEST_MSG = textmanager
				.translateText(config.getString("Drugs.Heroin.OpiumPoppy.earlyharvestMessage"), true);
		OPIUMSEED_DROP_AMT = config.getInt("Drugs.Heroin.OpiumPoppy.harvestAmount");

		HEROINPLANT_HARVEST_DROP_CHANCE = config.getDouble("Drugs.Heroin.OpiumPoppy.harvestProbability");
		HEROINPLANT_DROP_CHANCE = config.getDouble("Drugs.Heroin.wildDropProbability");
		HEROINPLANT_CAN_DROP = config.getBoolean("Drugs.Heroin.canDropInWild");

		NO_PERMISSION = textmanager.translateText(config.getString("noPermissionText"), true);
		GIVE_SENDER_MSG = textmanager.translateText(config.getString("commandSettings.give.giveMessageSender"), true);
		GIVE_RECEIVER_MSG = textmanager.translateText(config.getString("commandSettings.give.giveMessageReceiver"), true);
		GIVE_ERROR_MSG = textmanager.translateText(config.getString("commandSettings.give.errorMessage"), true);


		OPIUMPOPPY_ITEMSTACK = new ItemStack(Material.POPPY);
		OPIUMPOPPY_ITEMMETA = convertToItemMeta(
				textmanager.translateText(config.getString("Drugs.Heroin.OpiumPoppy.DisplayName"), false),
				convertToLore("Drugs.Heroin.OpiumPoppy.Lore"));
	}

	/***************************************************
	 * convertToLore(String) Converts a string list from config to a translated
	 * lore
	 * 
	 * @param key
	 *            the path in the config file
	 * @return returns a list of strings
	 **************************************************/
	private List<String> convertToLore(String key) {
		// getStringList returns an empty list for a missing key, so a missing lore gives an empty
		// lore rather than null.
		List<String> rawlore = config.getStringList(key);
		List<String> newlore = new ArrayList<String>();
		for (String line : rawlore) {
			newlore.add(textManager.translateText(line, false));
		}
		return newlore;
	}

	/*******************************************
	 * getMaterial(String) Gets the material from the constant that is to be used
	 * 
	 * @param configPath
	 *            the path in the config file
	 * @return corresponding Material Enum
	 ******************************************/
	private Material getMaterial(String configPath) {
		try {
			return Material.valueOf(config.getString(configPath));
		} catch (Exception e) {
			System.out.println("INVALID MATERIAL @ " + configPath);
			return null;
		}
	}

	/****************************************************
	 * getPotionEffects(String) Gets the effects for whatever type of drug
	 * 
	 * @param configPath
	 *            the path in the config file
	 * @return List of PotionEffects
	 ***************************************************/
	private ArrayList<PotionEffect> getPotionEffects(String configPath) {
		ArrayList<PotionEffect> effects = new ArrayList<PotionEffect>();
		// Only the direct children of the section are read, and each child's name is the effect
		// type name. The section must exist; a missing path yields null here and the loop throws.
		for (String effect : config.getConfigurationSection(configPath).getKeys(false)) {
			int dur = config.getInt(configPath + "." + effect + ".Duration");
			// The config Level counts from 1 while the PotionEffect amplifier counts from 0, so
			// Level 1 gives amplifier 0 and a missing or zero Level gives -1. Duration is passed
			// through unchanged, and PotionEffect reads it in ticks.
			int lvl = config.getInt(configPath + "." + effect + ".Level") - 1;
			// If building an effect throws, that entry is skipped with a message and the
			// remaining effects still load.
			try {
				PotionEffectType potionEffectType = PotionEffectType.getByName(effect);
				effects.add(new PotionEffect(potionEffectType, dur, lvl));
			} catch (Exception e) {
				System.out.println("INVALID POTION EFFECT @ " + configPath + "." + effect);
			}
		}
		return effects;
	}

	/*******************************************************
	 * getEconomyItemStacks() Gets the Itemstacks for the computer menu (for the
	 * currency)
	 * 
	 * @return list of ItemStacks
	 ******************************************************/
	private ArrayList<ItemStack> getEconomyItemStacks() {
		ArrayList<ItemStack> temp = new ArrayList<ItemStack>();
		// Every child of ConvertFromBTC becomes a menu item, including the Vault entry whose
		// enabled flag sets isEconomyEnabled, so each child needs Material, DisplayName and Lore
		// keys.
		for (String key : config.getConfigurationSection("Computer.ConvertFromBTC").getKeys(false)) {
			ItemStack item = new ItemStack(Material.valueOf(config.getString("Computer.ConvertFromBTC." + key + ".Material")));
			ItemMeta meta = item.getItemMeta();
			ArrayList<String> lore = new ArrayList<String>();
			meta.setDisplayName(
					textManager.translateText(config.getString("Computer.ConvertFromBTC." + key + ".DisplayName"), false));

			for (String loreelement : config.getStringList("Computer.ConvertFromBTC." + key + ".Lore")) {
				// When the entry is disabled, the whole lore becomes one red DISABLED line. An
				// entry whose Lore list is empty gets no lore at all, even when disabled.
				if (!config.getBoolean("Computer.ConvertFromBTC." + key + ".enabled")) {
					lore.add(ChatColor.RED + "DISABLED");
					break;
				} else {
					if (loreelement.contains("{CONVERSIONRATE}")) {
						// The rate is inserted as Java prints a double, so 100 shows as "100.0"
						// and 0.5 as "0.5".
						loreelement = loreelement.replace("{CONVERSIONRATE}", config
								.getDouble("Computer.ConvertFromBTC." + key + ".ConversionRate") + "");
					}
					lore.add(textManager.translateText(loreelement, false));
				}
			}
			meta.setLore(lore);
			item.setItemMeta(meta);
			temp.add(item);
		}
		return temp;
	}

	/**************************************************
	 * convertToItemStack(Material) Converts a Material into an ItemStack
	 * 
	 * @param mat
	 *            Material to be converted
	 * @return the corresponding ItemStack
	 *************************************************/
	private ItemStack convertToItemStack(Material mat) {
		return new ItemStack(mat);
	}

	/***************************************************
	 * convertToItemMeta(String,List<String>) Converts a name and a lore to an
	 * ItemMeta
	 * 
	 * @param name
	 *            name to be converted
	 * @param lore
	 *            lore to be converted
	 * @return the corresponding ItemMeta with name and lore
	 *************************************************/
	private ItemMeta convertToItemMeta(String name, List<String> lore) {
		// The meta comes from a throwaway cobblestone stack and carries only the name and lore. It
		// is not taken from the stack it is stored next to.
		ItemMeta tempmeta = new ItemStack(Material.COBBLESTONE).getItemMeta();
		tempmeta.setDisplayName(name);
		tempmeta.setLore(lore);
		return tempmeta;
	}

	/**************************************************
	 * getBuyPrice(ItemStack) Gets the price value from the price in the config
	 * file
	 * 
	 * @param itemStack
	 *            the itemstack
	 * @return the corresponding value
	 *************************************************/
	protected static float getBuyPrice(ItemStack itemStack) {
		DrugFunItems item = null;
		for (DrugFunItems dfi : DrugFunItems.values()) {
			// The whole meta is compared, including name and lore, and the stack amount is
			// ignored. If several entries match, the last one wins. If none match, item stays null
			// and building the key throws.
			if (itemStack.getItemMeta().equals(dfi.getItemMeta())) {
				item = dfi;
			}
		}
		// The price key is "Computer.Prices.Buy." followed by item.toString(); a missing key reads
		// as 0.
		return (float) config.getDouble("Computer.Prices.Buy." + item.toString());
	}

	/**************************************************
	 * getSellPrice(ItemStack) Gets the price value from the price in the config
	 * file
	 * 
	 * @param itemStack
	 *            the itemstack
	 * @return the corresponding value
	 *************************************************/
	protected static float getSellPrice(ItemStack itemStack) {
		DrugFunItems item = null;
		for (DrugFunItems dfi : DrugFunItems.values()) {
			if (itemStack.getItemMeta().equals(dfi.getItemMeta())) {
				item = dfi;
			}
		}
		// Same lookup as getBuyPrice but under the Sell section, with the same need for a matching
		// entry.
		return (float) config.getDouble("Computer.Prices.Sell." + item.toString());
	}

	/***************************************************
	 * getComputerMenuItems() Gets the items that will be displayed in the
	 * computer website (list of items)
	 * 
	 * @return ArrayList of ItemStacks
	 **************************************************/
	protected ArrayList<ItemStack> getComputerMenuItems() {
		ArrayList<ItemStack> temp = new ArrayList<ItemStack>();
		for (String element : config.getConfigurationSection("Computer.WebsiteGUIItems").getKeys(false)) {
			ItemStack item = new ItemStack(
					Material.valueOf(config.getString("Computer.WebsiteGUIItems." + element + ".Material")));
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(textManager
					.translateText(config.getString("Computer.WebsiteGUIItems." + element + ".DisplayName"), false));
			List<String> lore = convertToLore("Computer.WebsiteGUIItems." + element + ".Lore");
			meta.setLore(lore);
			item.setItemMeta(meta);
			temp.add(item);
		}
		return temp;
	}

	/**********************************************
	 * convertBTCtoVault(Player, float) Converts BTC to Vault
	 * 
	 * @param p
	 *            player to check which one converted
	 * @param amount
	 *            amount of btc to be converted to vault
	 ********************************************/
	protected static void convertBTCtoVault(Player p, float amount) {
		double conversionrate = config.getDouble("Computer.ConvertFromBTC.Vault.ConversionRate");
		// Without an economy, or with too little BTC, the player is turned away with no message
		// and nothing changes.
		if (DrugFun.economy == null || !(DrugFun.getFileManager().getBalance(p.getUniqueId()) >= amount)) {
			return;
		}
		// BTC is multiplied by the rate, so 2 BTC at a rate of 1000 gives 2000 Vault.
		double convertedamt = amount * conversionrate;
		DrugFun.getFileManager().setBalance(p.getUniqueId(),
				DrugFun.getFileManager().getBalance(p.getUniqueId()) - amount);
		DrugFun.economy.depositPlayer(p.getName(), convertedamt);
		p.sendMessage(ChatColor.YELLOW + "" + amount + ChatColor.GOLD + " BTC" + ChatColor.LIGHT_PURPLE + " -> "
				+ ChatColor.YELLOW + "" + convertedamt + ChatColor.GOLD + " VAULT");
	}
	
	/*************************************************
	 * convertVaultToBTC(Player, float) Converts Vault to BTC
	 * 
	 * @param p
	 *            player to check which one converted
	 * @param amount
	 *            amount of Vault which is to be converted to btc
	 ************************************************/
	protected static void convertVaultToBTC(Player p, float amount) {
		double conversionrate = config.getDouble("Computer.ConvertFromBTC.Vault.ConversionRate");
		// The Vault balance is checked and withdrawn before the BTC credit is computed. A short
		// balance, or no economy, returns silently.
		if (DrugFun.economy == null || !(DrugFun.economy.getBalance(p.getName()) >= amount)) {
			return;
		} else {
			DrugFun.economy.withdrawPlayer(p.getName(), amount);
		}
		// Vault is divided by the same rate, so 500 Vault at a rate of 1000 gives 0.5 BTC. A rate
		// of 0 gives an infinite BTC amount.
		float convertedamt = (float) (amount / conversionrate);
		DrugFun.getFileManager().setBalance(p.getUniqueId(),
				DrugFun.getFileManager().getBalance(p.getUniqueId()) + convertedamt);
		p.sendMessage(ChatColor.YELLOW + "" + amount + ChatColor.GOLD + " VAULT" + ChatColor.LIGHT_PURPLE + " -> "
				+ ChatColor.YELLOW + "" + convertedamt + ChatColor.GOLD + " BTC");
	}

	/**********************************************
	 * getConversionValues() Gets the amounts of btc that can be converted from
	 * the config
	 * 
	 * @return list of btc amounts that can be converted
	 *********************************************/
	protected static ArrayList<Float> getConversionValues() {
		ArrayList<Float> temp = new ArrayList<Float>();
		for (String str : config.getStringList("Computer.ValuesToChangeTotal")) {
			// Entries are stored as strings and parsed here. One non-numeric entry throws
			// NumberFormatException, and then no list is returned.
			temp.add(Float.parseFloat(str));
		}
		return temp;
	}

	/**********************************************
	 * getComputerItem() Computer ItemStack "Computer" in item menu
	 * 
	 * @return the computer ItemStack
	 *********************************************/
	protected static ItemStack getComputerItem() {
		ItemStack head = new ItemStack(Material.PLAYER_HEAD);
		SkullMeta headMeta = (SkullMeta) head.getItemMeta();
		// A fresh random UUID is used on every call, so each computer head carries a different
		// profile id.
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		headMeta.setLore(COMPUTER_LORE);
		profile.getProperties().put("textures",
				new Property("textures",
						"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDQyMzg2OGU1OGMyM2EyZDQ0YzE1NGQzYmFkMzA0NGRjODE1NzM1MTM2ZjNkMmRkZTJjZDRkOGE5OTE3In19fQ=="));
		// SkullMeta exposes no public setter for a GameProfile, so the texture profile is written
		// into the meta's private "profile" field. If that fails, the stack trace is printed and
		// the head is still returned, named and with lore, but without the texture.
		try {
			Field profileField = headMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(headMeta, profile);
		} catch (IllegalArgumentException | NoSuchFieldException | SecurityException | IllegalAccessException error) {
			error.printStackTrace();
		}
		headMeta.setDisplayName(COMPUTER_NAME);
		head.setItemMeta(headMeta);
		return head;
	}

}
