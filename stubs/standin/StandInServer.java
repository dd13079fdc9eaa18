// Stand-in host for the 1.16 server API, for building and running here; not part of the plugin.
package standin;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server: loads and enables the plugin from its plugin.yml, joins players, runs their
 * commands, fires events at registered listeners and runs scheduled tasks as ticks pass.
 */
public class StandInServer implements Server, PluginManager, ServicesManager, BukkitScheduler {
	public String version = "git-StandIn-1 (MC: 1.16.5)";
	public final StandInWorld world = new StandInWorld();
	public final List<Recipe> recipes = new ArrayList<Recipe>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<Class<?>, RegisteredServiceProvider<?>>();
	private final List<JavaPlugin> enabled = new ArrayList<JavaPlugin>();
	private final List<Object[]> listeners = new ArrayList<Object[]>();
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	private static class Task {
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long due;

		Task(Plugin plugin, Runnable runnable, long due, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	public StandInServer() {
		Bukkit.setServer(this);
	}

	/** Loads the plugin that plugin.yml names, with its data folder in pluginsFolder. */
	public JavaPlugin loadPlugin(File pluginsFolder) throws ReflectiveOperationException {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(
				getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, description.getString("name")), description);
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.onEnable();
		enabled.add(plugin);
	}

	/** Disables the plugin and drops its listeners and tasks. */
	public void disablePlugin(JavaPlugin plugin) {
		enabled.remove(plugin);
		plugin.onDisable();
		listeners.removeIf(entry -> entry[1] == plugin);
		tasks.removeIf(task -> task.plugin == plugin);
	}

	public <T> void register(Class<T> service, T provider) {
		// Only one provider is kept per service, and a later registration replaces it; Bukkit
		// keeps several providers and ranks them by priority.
		services.put(service, new RegisteredServiceProvider<T>(provider));
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	public StandInPlayer join(String name, boolean op) {
		StandInPlayer player = new StandInPlayer(name, op, world);
		players.put(name.toLowerCase(Locale.ROOT), player);
		return player;
	}

	@Override
	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	/** Runs a command line, without its slash, as the sender. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		for (JavaPlugin plugin : enabled) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				// The executor's return value is ignored and no permission is checked, whereas
				// Bukkit sends the command's usage text when onCommand returns false.
				command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
				return true;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	@Override
	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(new Object[] { listener, plugin });
	}

	/** Hands the event to every @EventHandler method of every listener that takes its type. */
	@Override
	public void callEvent(Event event) {
		for (Object[] entry : new ArrayList<Object[]>(listeners)) {
			for (Method method : entry[0].getClass().getMethods()) {
				// Handlers run in registration order, with none of Bukkit's EventPriority ordering
				// or ignoreCancelled filtering.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(entry[0], event);
					} catch (InvocationTargetException e) {
						// Bukkit logs a handler's exception and goes on to the next handler; here
						// the exception is thrown out of callEvent.
						throw new IllegalStateException("Could not pass event to " + method, e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, -1);
	}

	/** A period below 0 runs the task once. */
	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay), period));
		// The id is the list size after adding, so it can repeat once tasks are removed; Bukkit's
		// task ids keep counting up.
		return tasks.size();
	}

	/** Passes ticks, 20 a second, running the tasks that fall due. */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<Task>(tasks)) {
				if (task.due <= currentTick) {
					task.runnable.run();
					if (task.period < 0) {
						tasks.remove(task);
					} else {
						task.due += Math.max(1, task.period);
					}
				}
			}
		}
	}
}
