// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {
	private final NamespacedKey key;
	private final ItemStack result;
	private String[] rows;
	private final Map<Character, RecipeChoice> ingredients = new HashMap<Character, RecipeChoice>();

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result.clone();
	}

	/**
	 * Unchecked here; Bukkit throws unless there are one to three equal rows of up to three
	 * symbols, and on ingredients for symbols absent from them.
	 */
	public ShapedRecipe shape(String... shape) {
		rows = shape.clone();
		return this;
	}

	public ShapedRecipe setIngredient(char symbol, Material ingredient) {
		return setIngredient(symbol, item -> item != null && item.getType() == ingredient);
	}

	public ShapedRecipe setIngredient(char symbol, RecipeChoice ingredient) {
		ingredients.put(symbol, ingredient);
		return this;
	}

	public NamespacedKey getKey() {
		return key;
	}

	public String[] getShape() {
		return rows.clone();
	}

	public Map<Character, RecipeChoice> getChoiceMap() {
		return new HashMap<Character, RecipeChoice>(ingredients);
	}

	@Override
	public ItemStack getResult() {
		return result.clone();
	}
}
