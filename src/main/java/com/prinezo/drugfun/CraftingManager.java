/*
 * Builds the plugin's crafting recipes at startup and registers them with the server. It creates
 * four shaped recipes whose 3x3 grids come from string lists in the plugin config, and one furnace
 * recipe that smelts the seed pod item into opium using a configured output count and cooking
 * time. convertToRecipe turns a config list into a shape plus ingredient bindings. It relies on
 * getCustomItemsInRecipe and toCustomRecipeChoice for names that are plugin items rather than
 * materials.
 */
package com.prinezo.drugfun;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;

public class CraftingManager {
	
	private DrugFun drugFun; 
	
	/**
	 * Every recipe is built and registered here, so constructing the object is all the caller
	 * needs to do.
	 */
	CraftingManager(DrugFun drugFun){
		this.drugFun = drugFun;
		drugFun.getServer().addRecipe(convertToRecipe("Drugs.Cocaine.Recipe", DrugFunItems.COCAINE.getItemStack(1), "CocaineDrugFun"));
		drugFun.getServer().addRecipe(convertToRecipe("Computer.Recipe", DrugFunItems.COMPUTER.getItemStack(1), "ComputerDrugFun"));
		drugFun.getServer().addRecipe(convertToRecipe("Drugs.Marijuana.Bong.Recipe", DrugFunItems.BONG.getItemStack(1), "BongDrugFun"));
		drugFun.getServer().addRecipe(convertToRecipe("Drugs.Heroin.Recipe", DrugFunItems.HEROIN.getItemStack(1), "HeroinDrugFun"));
		drugFun.getServer().addRecipe(getFurnaceRecipe(drugFun, "SmeltingOpiumDrugFun", DrugFunItems.OPIUM.getItemStack(drugFun.getConfig().getInt("Drugs.Heroin.Opium.amtProduced")), DrugFunItems.OPIUMPOPPYSEEDPOD.getItemStack(1), drugFun.getConfig().getInt("Drugs.Heroin.Opium.CookingTime")));
	}
	
    public FurnaceRecipe getFurnaceRecipe(Plugin plugin, String namespace, ItemStack product, ItemStack ingredient, int dur){
        NamespacedKey key = new NamespacedKey(plugin, namespace);
        // ExactChoice makes the furnace accept only a stack matching the plugin's seed pod item,
        // not any item of the same material; 50 is the experience reward and dur is the cooking
        // time.
        RecipeChoice ing = new RecipeChoice.ExactChoice(ingredient);
        return new FurnaceRecipe(key, product, ing, 50, dur);
    }   
	
	public ShapedRecipe convertToRecipe(String recipeLocation, ItemStack product, String namespace) {
		
		NamespacedKey key = new NamespacedKey(drugFun, namespace);
		ShapedRecipe recipe = new ShapedRecipe(key, product);
		// Symbols are handed out in order, one per ingredient cell; nine cover a full grid.
		char[] strs = new char[]{'!', '@', '#', '$', '%', '^', '&', '*', '('};
		StringBuilder sb1 = new StringBuilder();
		StringBuilder sb2 = new StringBuilder();
		StringBuilder sb3 = new StringBuilder();
		ArrayList<String> charlist = new ArrayList<String>();
		ArrayList<String> matlist = new ArrayList<String>();
		
		// Custom names are collected as written, while the loop tests the upper-cased entry, so a
		// custom item is recognised only when the config already spells it in upper case.
		List<String> customitems = getCustomItemsInRecipe(drugFun.getConfig().getStringList(recipeLocation));
		int index = 0;
		int place = 0;
		// Each list entry is one grid cell in reading order: entries 0-2 fill the top row, 3-5 the
		// middle and 6-8 the bottom. For example, ["", "SUGAR", "", "", "COCA_LEAF", "", "", "",
		// ""] yields rows ".!.", ".@." and "...", with '!' bound to sugar and '@' to the coca leaf
		// item.
		for(String str : drugFun.getConfig().getStringList(recipeLocation)) {
			Material temp = null;
			try {
				temp = Material.valueOf(str.toUpperCase());
			}catch(Exception e) {
			
			}
		
			// Blank entries, and names that are neither a material nor a custom item, become '.',
			// which gets no ingredient and so leaves that cell empty. index is not advanced, so
			// the symbols stay consecutive.
			if (str.toUpperCase().equals("") || (temp == null && !customitems.contains(str.toUpperCase()))){
				if (place <= 2) {
					sb1.append(".");
				}else if (place <= 5){
					sb2.append(".");
				}else if (place <= 8){
					sb3.append(".");
				}
				place++;
				continue;
			}
			
			
			if (place <= 2) {
				sb1.append(strs[index]);
			}else if (place <= 5){
				sb2.append(strs[index]);
			}else if (place <= 8){
				sb3.append(strs[index]);
			}
			
			if (!str.equals("")) {
				charlist.add(String.valueOf(strs[index]));
				matlist.add(str.toUpperCase());
			}
			place ++;
			index++;
		}
		
		recipe.shape(new String[] {sb1.toString(), sb2.toString(), sb3.toString()});

		// charlist and matlist are parallel: charlist[i] is the symbol chosen for matlist[i].
		// Plain materials bind by type, and custom names bind to an exact plugin item.
		for (int i = 0; i < matlist.size(); i++) {
			if (!customitems.contains(matlist.get(i))) {
				recipe.setIngredient(charlist.get(i).charAt(0), Material.valueOf(matlist.get(i)));
			}else {
				recipe.setIngredient(charlist.get(i).charAt(0), toCustomRecipeChoice(matlist.get(i)));
			}
		}

		return recipe;
	}
	
	/**
	 * Returns each non-blank entry that Material.valueOf rejects as written, keeping the original
	 * spelling.
	 */
	private List<String> getCustomItemsInRecipe(List<String> recipeList){
		ArrayList<String> temp = new ArrayList<String>();
		for (String str : recipeList) {
			if (!str.equals("")) {
				try {
					Material.valueOf(str);
				}catch(Exception e) {
					temp.add(str);
				}
			}
		}
		return temp;
	}
	
	
	/**
	 * Only COCA_LEAF and OPIUM map to plugin items; any other name yields null.
	 */
	private RecipeChoice toCustomRecipeChoice(String str) {
		if (str.equals("COCA_LEAF")) {
			return new RecipeChoice.ExactChoice(DrugFunItems.COCALEAF.getItemStack(1));
		}else if (str.equals("OPIUM")) {
			return new RecipeChoice.ExactChoice(DrugFunItems.OPIUM.getItemStack(1));
		}
		
		return null;
	}
}
