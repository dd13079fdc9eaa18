// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
