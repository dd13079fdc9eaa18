package com.prinezo.drugfun;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Manages locations.yml, which holds planted drugs and computer blocks, and balances.yml, which
 * holds player balances. Changes stay in memory until saveFiles runs, both periodically and on
 * disable.
 */
public class FileManager {
	
	private DrugFun drugFun;
	private File file;
	private YamlConfiguration config;
	private File balancefile;
	private YamlConfiguration balanceconfig;
	FileManager(DrugFun drugFun){

		this.drugFun = drugFun;
		file = new File(drugFun.getDataFolder(), "locations.yml");
		// A file that fails to be created is only logged, and loading continues.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		balancefile = new File(drugFun.getDataFolder(), "balances.yml");
		if (!balancefile.exists()) {
			try {
				balancefile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		balanceconfig = YamlConfiguration.loadConfiguration(balancefile);
		config = YamlConfiguration.loadConfiguration(file);
		createDefaultSections();
		// saveInterval is in minutes, converted here to ticks. For example, 5 becomes 6000. The
		// first save runs with no delay.
		saveLoop((int)(drugFun.getConfig().getDouble("saveInterval")*60*20));
	}
	

	
	protected void saveFiles() {
		saveFile(file, config);
		saveFile(balancefile, balanceconfig);
	}
	protected void saveFile(File file, YamlConfiguration config) {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves the locations and balances files every given number of ticks
	 * @param ticks
	 */
	private void saveLoop(int ticks) {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(drugFun, new Runnable() {
			public void run() {
				saveFiles();
			}
		}, 0, ticks);
	}
	
	/**
	 * @param loc
	 * @param drugType
	 * saves a location and its planting time into the locations storage file
	 */
	protected void saveLocation(Location loc, DrugFunItems drugType) {
		StringBuilder location = new StringBuilder();
		location.append(loc.getBlockX()).append(",").append(loc.getBlockY()).append(",").append(loc.getBlockZ());
		// Stored as Locations.<DRUG>.<x,y,z> holding the planting time in milliseconds, e.g.
		// Locations.COCAPLANT.10,64,-3. The key holds block coordinates only.
		config.set("Locations." + drugType.toString() + "." + location.toString(), System.currentTimeMillis());
	}
	
	/**
	 * @param loc
	 * removes a location from location storage 
	 */
	protected void removeLocation(Location loc) {
		StringBuilder location = new StringBuilder();
		location.append(loc.getBlockX()).append(",").append(loc.getBlockY()).append(",").append(loc.getBlockZ());
		// Removes the coordinate from every drug section, not just one.
		for (String str : config.getConfigurationSection("Locations").getKeys(false)) {
			for (String locs : config.getConfigurationSection("Locations." + str).getKeys(false)) {
				if (location.toString().equals(locs)) {
					config.set("Locations." + str + "." + locs, null);
				}
			}	
		}
	}
	
	/**
	 * @param loc
	 * @return - the drug type planted at a given location, or null
	 */
	protected DrugFunItems getDrugType(Location loc) {
		StringBuilder location;
		for (String str : config.getConfigurationSection("Locations").getKeys(false)) {
			for (String locs : config.getConfigurationSection("Locations." + str).getKeys(false)) {
				location = new StringBuilder();
				location.append(loc.getBlockX()).append(",").append(loc.getBlockY()).append(",").append(loc.getBlockZ());
				if (location.toString().equals(locs)) {
					// Section names must be DrugFunItems constant names for valueOf to succeed.
					// The first match found is returned.
					return DrugFunItems.valueOf(str.toUpperCase());
				}
			}	
		}
		return null;
	}
	
	/**
	 * @param loc
	 * @return - returns the string of the location for a given location
	 */
	protected String getLocationString(Location loc) {
		StringBuilder location = new StringBuilder();
		location.append(loc.getBlockX()).append(",").append(loc.getBlockY()).append(",").append(loc.getBlockZ());
		return location.toString();
	}
	
	/**
	 * @param loc
	 * @return - returns the time at which an item was planted
	 */
	protected Long getBirthTime(Location loc) {
		// Returns null when no record exists. If a coordinate appears under several drugs, the
		// last one read wins.
		Long temp = null;
		StringBuilder location = new StringBuilder();
		location.append(loc.getBlockX()).append(",").append(loc.getBlockY()).append(",").append(loc.getBlockZ());
		for (String str : config.getConfigurationSection("Locations").getKeys(false)) {
			for (String string : config.getConfigurationSection("Locations." + str).getKeys(false)) {
				if (string.equals(location.toString())) {
					temp = config.getLong("Locations." + str + "." + string);
				}
			}
		}
		return temp;
	}
	
	/**
	 * Creates default Location sections
	 */
	private void createDefaultSections() {
		
		// Creating these sections keeps getConfigurationSection("Locations") non-null in the
		// lookups. Drug types other than these two get their section on their first saveLocation.
		if (!config.isConfigurationSection("Locations")) {
			config.createSection("Locations");
		}
		if (!config.isConfigurationSection("Locations.COCAPLANT")) {
			config.createSection("Locations.COCAPLANT");
		}
		if (!config.isConfigurationSection("Locations.MARIJUANAPLANT")) {
			config.createSection("Locations.MARIJUANAPLANT");
		}
		// Starts as an empty section, which getStringList reads as an empty list. The first add
		// replaces it with a list.
		if (!config.contains("ComputerLocations")) {
			config.createSection("ComputerLocations");
		}
		saveFile(file, config);
	}
	
	/**
	 * @param uuid
	 * @param amt
	 * sets the balance of a player
	 */
	protected void setBalance(UUID uuid, float amt) {
		balanceconfig.set(uuid.toString(), amt);
	}
	
	
	/**
	 * @param uuid
	 * @return - gets the balance of a player
	 */
	protected float getBalance(UUID uuid) {
		if (balanceconfig.contains(uuid.toString())) {
			return (float)balanceconfig.getDouble(uuid.toString());
		}
		return 0;
	}
	
	/**
	 * @param uuid
	 * Adds a uuid with a zero balance if it is not in the balances
	 */
	protected void checkIfUUIDIsInFile(UUID uuid) {
		if (!balanceconfig.contains(uuid.toString())) {
			balanceconfig.set(uuid.toString(), 0.0);
		}
	}
	
	/**
	 * Duplicates are not checked, so adding the same block twice stores it twice.
	 */
	protected void addComputerLocation(Location l) {
		List<String> strlist = config.getStringList("ComputerLocations");
		String str = getLocationString(l);
		strlist.add(str);
		config.set("ComputerLocations", strlist);
	}
	
	protected void removeComputerLocation(Location l) {
		if (!isComputerLocation(l)) {
			return;
		}
		
		StringBuilder location = new StringBuilder();
		location.append(l.getBlockX()).append(",").append(l.getBlockY()).append(",").append(l.getBlockZ());
		
		List<String> list = config.getStringList("ComputerLocations");
		// List.remove drops only the first matching entry.
		list.remove(location.toString());
		config.set("ComputerLocations", list);
	}
	
	protected boolean isComputerLocation(Location l) {
		List<String> strlist = config.getStringList("ComputerLocations");
		for (String str : strlist) {
			if (str.equals(getLocationString(l))) {
				return true;
			}
		}
		return false;
	}
}
