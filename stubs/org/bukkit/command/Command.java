// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.command;

public abstract class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
