// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	String getName();
}
