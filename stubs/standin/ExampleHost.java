// Stand-in host for the 1.16 server API, for building and running here; not part of the plugin.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import net.milkbowl.vault.economy.Economy;

/**
 * Starts the stand-in server with a Vault economy, enables the plugin (data in plugins/DrugFun),
 * joins the op player Steve (not an op with the argument "not-op") and runs each line of standard
 * input as his command, printing what he receives. At the end of input the plugin is disabled.
 */
public class ExampleHost {
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		server.register(Economy.class, new StandInEconomy());
		JavaPlugin plugin = server.loadPlugin(new File("plugins"));
		server.enablePlugin(plugin);
		StandInPlayer player = server.join("Steve", !(args.length > 0 && args[0].equals("not-op")));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (line.trim().isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			player.view = null;
			server.dispatchCommand(player, line);
			player.messages.forEach(System.out::println);
			player.messages.clear();
			if (player.view != null) {
				System.out.println("[opened " + player.view.getTitle() + "]");
				for (ItemStack item : player.view.getTopInventory().getContents()) {
					if (item != null) {
						System.out.println("  " + item.getAmount() + " x " + item.getItemMeta().getDisplayName());
					}
				}
			}
			server.tick(20);
		}
		server.disablePlugin(plugin);
		System.out.println("[plugin disabled; data saved in plugins/DrugFun]");
	}
}
