// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File dataFolder;
	private String name;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;

	/** The loader's part: what a server hands a plugin from its plugin.yml before enabling it. */
	public final void init(Server server, File dataFolder, FileConfiguration description) {
		this.server = server;
		this.dataFolder = dataFolder;
		name = description.getString("name");
		ConfigurationSection section = description.getConfigurationSection("commands");
		if (section != null) {
			for (String command : section.getKeys(false)) {
				commands.put(command.toLowerCase(Locale.ROOT), new PluginCommand(command));
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase(Locale.ROOT));
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	/** The data folder's config.yml, or the jar's while that file does not exist yet. */
	public FileConfiguration getConfig() {
		// Unlike Bukkit, an existing file gets no defaults from the jar's config.yml, so keys
		// missing from the file read as absent rather than as the jar's values.
		if (config == null) {
			File file = new File(dataFolder, "config.yml");
			// With no config.yml in the jar either, this throws NullPointerException, where Bukkit
			// returns an empty configuration.
			config = file.exists() ? YamlConfiguration.loadConfiguration(file)
					: YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8));
		}
		return config;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = getResource("config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
