// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class PotionEffectType {
	private static final Map<String, PotionEffectType> BY_NAME = new HashMap<String, PotionEffectType>();
	static {
		for (String name : ("SPEED SLOW FAST_DIGGING SLOW_DIGGING INCREASE_DAMAGE HEAL HARM JUMP CONFUSION REGENERATION"
				+ " DAMAGE_RESISTANCE FIRE_RESISTANCE WATER_BREATHING INVISIBILITY BLINDNESS NIGHT_VISION HUNGER"
				+ " WEAKNESS POISON WITHER").split(" ")) {
			BY_NAME.put(name, new PotionEffectType(name) {
			});
		}
	}

	private final String name;

	protected PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Null for an unknown name. */
	public static PotionEffectType getByName(String name) {
		return BY_NAME.get(name.toUpperCase(Locale.ROOT));
	}
}
