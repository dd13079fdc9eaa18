// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.event;

/** The cancelled flag lives here for the events that implement Cancellable. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
