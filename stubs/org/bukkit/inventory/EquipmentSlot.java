// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
