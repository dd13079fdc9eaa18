// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
}
