/*
 * Plugin entry point: on enable it loads the config, builds the drug handlers, storage, text, menu
 * and command objects, and registers the listeners and the drugfun command. It then installs the
 * recipes and hooks a Vault economy if one is enabled, and on disable it saves the data files.
 * Other classes reach it through the static getInstance, economy and getFileManager members.
 */
package com.prinezo.drugfun;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class DrugFun extends JavaPlugin {
		
		private static DrugFun drugFun;

		/**
		 * Returns null until the last line of onEnable runs, so code invoked while the plugin is
		 * enabling cannot use it.
		 */
		protected static DrugFun getInstance() {
			return drugFun;
		}

		/**
		 * Enables the plugin
		 */
		public void onEnable() {
			// Copies the defaults into the loaded config before anything reads settings.
			getConfig().options().copyDefaults(true);
			saveDefaultConfig();
			heroin = new Heroin();
			cocaine = new Cocaine();
			marijuana = new Marijuana();
			fileManager = new FileManager(this);
			textManager = new TextManager();
			configConstants = new ConfigConstants(this, textManager);
			itemMenu = new ItemMenu();
			commandManager = new CommandManager(textManager, itemMenu);
			getCommand("drugfun").setExecutor(commandManager);
			Bukkit.getPluginManager().registerEvents(itemMenu, this);
			Bukkit.getPluginManager().registerEvents(cocaine, this);
			Bukkit.getPluginManager().registerEvents(marijuana, this);
			Bukkit.getPluginManager().registerEvents(heroin, this);
			Bukkit.getPluginManager().registerEvents(new ShopManager(), this);
			new CraftingManager(this);
			setupEconomy();
			drugFun = this;
		}
		
		/**
		 * Stays null when the economy is disabled, Vault is absent or no provider is registered,
		 * so callers must check for null.
		 */
		public static Economy economy = null;

		private TextManager textManager;
		private CommandManager commandManager;
		static ConfigConstants configConstants;
		private ItemMenu itemMenu;
		private static FileManager fileManager;
		private Cocaine cocaine;
		private Marijuana marijuana;
		private Heroin heroin;

		private boolean setupEconomy() {
			if (!ConfigConstants.isEconomyEnabled) {
				return false;
			}
			RegisteredServiceProvider<Economy> economyProvider = null;
			try {
				economyProvider = this.getServer().getServicesManager().getRegistration(Economy.class);
			}catch(NoClassDefFoundError e) {
				System.out.println("DRUGFUNV2 -> VAULT WAS NOT FOUND");
				return false;
			}
			
			if (economyProvider != null) {
				economy = economyProvider.getProvider();
			}
			
			System.out.println("DRUGFUNV2 -> VAULT WAS LOCATED");
			return (economy != null);
		}

		/**
		 * Saves the data files
		 */
		public void onDisable() {
			fileManager.saveFiles();
		}

		/**
		 * @return - gets file manager
		 */
		static FileManager getFileManager() {
			return fileManager;
		}
}
