// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
