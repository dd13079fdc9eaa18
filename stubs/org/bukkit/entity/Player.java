// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.entity;

public interface Player extends HumanEntity {
	boolean isSneaking();
}
