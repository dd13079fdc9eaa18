// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
	private final String key;

	public NamespacedKey(Plugin plugin, String key) {
		this.key = (plugin.getName() + ":" + key).toLowerCase(Locale.ROOT);
	}

	@Override
	public String toString() {
		return key;
	}
}
