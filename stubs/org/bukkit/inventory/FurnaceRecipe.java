// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.inventory;

import org.bukkit.NamespacedKey;

public class FurnaceRecipe implements Recipe {
	private final NamespacedKey key;
	private final ItemStack result;
	private final RecipeChoice input;
	private final int cookingTime;

	public FurnaceRecipe(NamespacedKey key, ItemStack result, RecipeChoice input, float experience, int cookingTime) {
		this.key = key;
		this.result = result.clone();
		this.input = input;
		this.cookingTime = cookingTime;
	}

	public NamespacedKey getKey() {
		return key;
	}

	public RecipeChoice getInputChoice() {
		return input;
	}

	public int getCookingTime() {
		return cookingTime;
	}

	@Override
	public ItemStack getResult() {
		return result.clone();
	}
}
