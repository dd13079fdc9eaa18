// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.inventory;

import java.util.function.Predicate;

public interface RecipeChoice extends Predicate<ItemStack> {

	/** Matches an item of the same material and meta. */
	class ExactChoice implements RecipeChoice {
		private final ItemStack item;

		public ExactChoice(ItemStack item) {
			this.item = item.clone();
		}

		@Override
		public boolean test(ItemStack other) {
			return item.isSimilar(other);
		}
	}
}
