/*
 * Enumerates the plugin's custom items, pairing each item stack with its metadata from
 * ConfigConstants and applying that metadata once when the enum loads. Other classes fetch stacks
 * for drops and recipes. DrugItem recognises a held item by comparing its metadata with
 * getItemMeta.
 */
package com.prinezo.drugfun;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum DrugFunItems {
	
	COCALEAF(ConfigConstants.COCALEAF_ITEMSTACK, ConfigConstants.COCALEAF_ITEMMETA), 
	COCAPLANT(ConfigConstants.COCAPLANT_ITEMSTACK, ConfigConstants.COCAPLANT_ITEMMETA), 
	COCAINE(ConfigConstants.COCAINE_ITEMSTACK, ConfigConstants.COCAINE_ITEMMETA), 
	
	COMPUTER(ConfigConstants.COMPUTER_ITEMSTACK, ConfigConstants.COMPUTER_ITEMMETA), 
	
	MARIJUANA(ConfigConstants.MARIJUANA_ITEMSTACK, ConfigConstants.MARIJUANA_ITEMMETA), 
	MARIJUANAPLANT(ConfigConstants.MARIJUANAPLANT_ITEMSTACK, ConfigConstants.MARIJUANAPLANT_ITEMMETA), 
	BONG(ConfigConstants.BONG_ITEMSTACK, ConfigConstants.BONG_ITEMMETA), 
	BONGFULL(ConfigConstants.BONGFULL_ITEMSTACK, ConfigConstants.BONGFULL_ITEMMETA), 
	
	HEROIN(ConfigConstants.HEROIN_ITEMSTACK, ConfigConstants.HEROIN_ITEMMETA), 
	OPIUM(ConfigConstants.OPIUM_ITEMSTACK, ConfigConstants.OPIUM_ITEMMETA),
	OPIUMPOPPY(ConfigConstants.OPIUMPOPPY_ITEMSTACK, ConfigConstants.OPIUMPOPPY_ITEMMETA),
	OPIUMPOPPYSEEDPOD(ConfigConstants.OPIUMPOPPYSEEDPOD_ITEMSTACK, ConfigConstants.OPIUMPOPPYSEEDPOD_ITEMMETA);
	
	private ItemStack itemStack;
	private ItemMeta itemMeta;
	
	DrugFunItems(ItemStack itemStack, ItemMeta itemMeta) {
		this.itemStack = itemStack;
		this.itemMeta = itemMeta;
		itemStack.setItemMeta(itemMeta);
	}
	
	/**
	 * Sets the amount on the single stored stack and returns that same instance. Every caller
	 * therefore shares it, and the amount reflects the latest call.
	 */
	public ItemStack getItemStack(int amt) {
		itemStack.setAmount(amt);
		return itemStack;
	}
	
	public ItemMeta getItemMeta() {
		return itemMeta;
	}
	
	/**
	 * @return - list of all the items
	 */
	static List<ItemStack> getItemStacks() {
		// Holds one entry per constant, each with amount 1.
		ArrayList<ItemStack> list = new ArrayList<ItemStack>();
		for (DrugFunItems dfi : DrugFunItems.values()) {
			list.add(dfi.getItemStack(1));
		}
		return list;
	}
	
	
}
