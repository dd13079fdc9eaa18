/*
 * Runs the in-game computer shop. Placing an item whose first lore line matches the computer lore
 * records its location with the file manager, breaking it removes that record, and right-clicking
 * a player head at a recorded location opens the start menu. The start menu leads to the website
 * (buy and sell DrugFun items for BTC) or the currency menu (convert an amount between BTC and
 * Vault). A single click handler tells the three menus apart only by their view titles. Balances
 * are read and written through the file manager, and the menu size shared by the website, the
 * currency menu and the back button comes from getMenuSize.
 */
package com.prinezo.drugfun;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShopManager implements Listener{
	@EventHandler
	public void placeComputer(BlockPlaceEvent e) {
		// Items without meta or lore cannot be computers, and returning early here also avoids
		// reading lore that is absent.
		if(!e.getPlayer().getItemInHand().hasItemMeta() || !e.getPlayer().getItemInHand().getItemMeta().hasLore()) {
			return;
		}
		if(!e.getPlayer().getItemInHand().getItemMeta().getLore().get(0).equals(ConfigConstants.COMPUTER_LORE.get(0))) {
			return;
		}
		DrugFun.getFileManager().addComputerLocation(e.getBlockPlaced().getLocation());
	}
	@EventHandler
	public void breakComputer(BlockBreakEvent e) {
		if(!DrugFun.getFileManager().isComputerLocation(e.getBlock().getLocation())) {
			return;
		}
		DrugFun.getFileManager().removeComputerLocation(e.getBlock().getLocation());
		// Normal drops are suppressed so that the head block drops a fresh computer item instead,
		// which carries the lore placeComputer looks for.
		e.setDropItems(false);
		e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), DrugFunItems.COMPUTER.getItemStack(1));
	}
	@EventHandler
	public void openComputer(PlayerInteractEvent e) {
		// Only a right-click on a player head can open the menu, and only when that exact location
		// was recorded as a computer.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getType() == Material.PLAYER_HEAD) {
			if(DrugFun.getFileManager().isComputerLocation(e.getClickedBlock().getLocation())) {
				openStartMenu(e.getPlayer());
			}
		}
	}
	
	private void openWebsite(Player p) {
		Inventory gui = Bukkit.createInventory(null, getMenuSize(),ConfigConstants.COMPUTER_WEBSITE_NAME);
		
		List<ItemStack> temp = DrugFunItems.getItemStacks();
		// The computer (index 3) and then the full bong (index 7, at 6 once the computer is gone)
		// are not sold.
		temp.remove(3);
		temp.remove(6);
		
		
		for(ItemStack item : temp) {
			// Each item goes to its index in the trimmed list, shown with its buy and sell price
			// in the lore.
			gui.setItem(temp.indexOf(item), convertToMenuItem(item, ConfigConstants.getBuyPrice(item), ConfigConstants.getSellPrice(item)));
		}
		setBackButton(gui);
		
		p.openInventory(gui);
	}
	
	
	private int getMenuSize() {
		int amt = DrugFunItems.getItemStacks().size();
		
		// Whole rows for every item plus one spare row, e.g. 8 items give 9 + 9 = 18 slots; the
		// last slot holds the back button and the spare row holds the currency controls.
		return ((int) ((Math.ceil(amt/9.0))*9.0))+9;
	}
	@SuppressWarnings("deprecation")
	@EventHandler
	public void computerInteract(InventoryClickEvent e) {
		
		if(e.getView().getTitle().equals(ConfigConstants.COMPUTER_STARTMENU_TITLE)) {
			e.setCancelled(true);
			 
			
			// Start menu: slot 0 opens the website, slot 1 the currency menu, and slot 8 (the
			// barrier) closes the view.
			if(e.getRawSlot() == 0) {
				openWebsite((Player) e.getWhoClicked());
			}
			else if(e.getRawSlot() == 1) {
				openCurrencyConversionMenu((Player) e.getWhoClicked());
			}
			else if(e.getRawSlot() == 8) {
				e.getWhoClicked().closeInventory();
			}
			
		}
		else if(e.getView().getTitle().equals(ConfigConstants.COMPUTER_WEBSITE_NAME)) {
			e.setCancelled(true);
			
			// Only top-inventory slots that hold an item react, so empty slots and the player's
			// own inventory are ignored.
			if(e.getRawSlot()<getMenuSize() && e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {
				// Runs before any balance lookup or change for this player.
				DrugFun.getFileManager().checkIfUUIDIsInFile(e.getWhoClicked().getUniqueId());
				// The back button is checked first, since fromMenuItemToItemStack passes barriers
				// through unchanged and they match no shop item.
				if(e.getRawSlot() == getMenuSize()-1) {
					openStartMenu((Player) e.getWhoClicked());
					return;
				}
				
				// Shift+right sells all matching items, right sells one, shift+left buys as many
				// as the balance covers, and left buys one.
				if(e.isRightClick() && e.isShiftClick()) {
					
					sellItems(fromMenuItemToItemStack(e.getCurrentItem()),(Player) e.getWhoClicked(),ConfigConstants.getSellPrice( fromMenuItemToItemStack(e.getCurrentItem())),true);
				}
				else if(e.isRightClick() && !e.isShiftClick()) {
					sellItems(fromMenuItemToItemStack(e.getCurrentItem()),(Player) e.getWhoClicked(),ConfigConstants.getSellPrice( fromMenuItemToItemStack(e.getCurrentItem())), false);
					
				}
				else if(e.isLeftClick() && e.isShiftClick()) {
					buyItems(itemstackToDrugFunItems(fromMenuItemToItemStack(e.getCurrentItem())) ,(Player) e.getWhoClicked(), DrugFun.getFileManager().getBalance(e.getWhoClicked().getUniqueId()),ConfigConstants.getBuyPrice( fromMenuItemToItemStack(e.getCurrentItem())),true);
				}
				else if(e.isLeftClick() && !e.isShiftClick()) {
					buyItems(itemstackToDrugFunItems(fromMenuItemToItemStack(e.getCurrentItem())) ,(Player) e.getWhoClicked(), DrugFun.getFileManager().getBalance(e.getWhoClicked().getUniqueId()),ConfigConstants.getBuyPrice( fromMenuItemToItemStack(e.getCurrentItem())),false);
				}
			}
		}
		else if(e.getView().getTitle().equals(ConfigConstants.COMPUTER_CURRENCY_TITLE)) {
			e.setCancelled(true);
    		
    		// Currency menu layout: slot 0 converts, the bottom row from getMenuSize()-9 holds the
    		// step buttons, then RESET at getMenuSize()-3, the running total at getMenuSize()-2
    		// and back at getMenuSize()-1.
    		if(e.getRawSlot() == getMenuSize()-1) {
    			openStartMenu((Player) e.getWhoClicked());
    		}
    		else if(e.getRawSlot() == 0) {
    			if(e.isRightClick()) {
    				
					// The amount converted is the total slot's display name parsed as a float, so
					// that name must stay a plain number.
					ConfigConstants.convertBTCtoVault((Player) e.getWhoClicked(), Float.parseFloat(e.getInventory().getItem(getMenuSize()-2).getItemMeta().getDisplayName()));
    			} else if(e.isLeftClick()) {
    				ConfigConstants.convertVaultToBTC((Player) e.getWhoClicked(), Float.parseFloat(e.getInventory().getItem(getMenuSize()-2).getItemMeta().getDisplayName()));
    			}
    			
    		} else if(e.getRawSlot() < getMenuSize()-3 && e.getRawSlot() >=getMenuSize()-9) {
    			if(e.isLeftClick()) {
    				// The offset into the bottom row picks the step, e.g. with an 18-slot menu raw
    				// slot 10 gives index 1.
    				changeAmount(e.getRawSlot()-(getMenuSize()-9),true,(Player) e.getWhoClicked(),e.getInventory().getItem(getMenuSize()-2));
    			}
    			else if(e.isRightClick()){
    				changeAmount(e.getRawSlot()-(getMenuSize()-9),false,(Player) e.getWhoClicked(),e.getInventory().getItem(getMenuSize()-2));
    			}
    			
    		}
    		else if(e.getRawSlot() == getMenuSize()-3) {
    			// Sets the total back to "0.0", the same starting value the menu opens with.
    			ItemMeta itemMeta = e.getInventory().getItem(getMenuSize()-2).getItemMeta();
	    	    itemMeta.setDisplayName("0.0");
	    	    e.getInventory().getItem(getMenuSize()-2).setItemMeta(itemMeta);
    		}
    		
		}
	}
	private void openStartMenu(Player p) {
		// A single fixed row of nine slots; configured menu items sit at their list index and the
		// barrier in slot 8 is the close button.
		Inventory gui = Bukkit.createInventory(null, 9,ConfigConstants.COMPUTER_STARTMENU_TITLE);
		
		for(ItemStack item : ConfigConstants.COMPUTER_MENU_ITEMS) {
			gui.setItem(ConfigConstants.COMPUTER_MENU_ITEMS.indexOf(item),item);
		}
		ItemStack backb = new ItemStack(Material.BARRIER);
		ItemMeta backbm = backb.getItemMeta();
		backbm.setDisplayName(ChatColor.RED + "<-");
		backb.setItemMeta(backbm);
		gui.setItem(8,backb);
		
		p.openInventory(gui);
	}
	
	private void openCurrencyConversionMenu(Player p) {
    	Inventory gui = Bukkit.createInventory(null, getMenuSize(),ConfigConstants.COMPUTER_CURRENCY_TITLE);
    	
    	for(ItemStack item : ConfigConstants.ECONOMY_ITEMSTACKS) {
    		gui.setItem(ConfigConstants.ECONOMY_ITEMSTACKS.indexOf(item),item );
    	}
    	
    	// The material for the step buttons, RESET and total items is read from the config by enum
    	// name each time the menu opens.
    	ItemStack item = new ItemStack(Material.valueOf(DrugFun.getInstance().getConfig().getString("Computer.ValuesMaterial")));
    	
    	ItemMeta meta = item.getItemMeta();
    	
    	
    	
    	// Step buttons start at the bottom row; the click handler expects them to end right before
    	// the RESET slot at getMenuSize()-3, which holds when exactly six conversion values are
    	// listed.
    	int slot = getMenuSize()-9;
    	for(Float fl : ConfigConstants.getConversionValues()) {
    		meta = item.getItemMeta();
    		meta.setDisplayName(ChatColor.GREEN + "LMB: +"+ fl + ChatColor.WHITE + " | " + ChatColor.RED + "RMB: -"+ fl);
    		item.setItemMeta(meta);
    		gui.setItem(slot, item);
    		slot++;
    	}
    	
    	meta.setDisplayName(ChatColor.RED + "RESET");
		item.setItemMeta(meta);
    	gui.setItem(slot,item);
    	slot++;
    	// The total starts as "0.0"; changeAmount and the conversion calls parse this display
    	// name.
    	meta.setDisplayName("0.0");
    	item.setItemMeta(meta);
    	gui.setItem(slot, item);
    	
    	
    	setBackButton(gui);
    	
    	
    	p.openInventory(gui);
    }
	
	private void changeAmount(int index, boolean isIncrease, Player p, ItemStack item) {
    	// The step is taken from the config list by index, so the bottom-row position of a button
    	// must match its entry's position in Computer.ValuesToChangeTotal.
    	float changeamount = DrugFun.getInstance().getConfig().getFloatList("Computer.ValuesToChangeTotal").get(index);
    	ItemMeta itemmeta = item.getItemMeta();
    	
    	if(isIncrease) {
    		float newamount = Float.parseFloat(itemmeta.getDisplayName())+changeamount;
            itemmeta.setDisplayName(newamount + "");
            item.setItemMeta(itemmeta);
    	}
    	else {
    		float newamount =Float.parseFloat(itemmeta.getDisplayName())-changeamount;
    		// A step that would take the total below zero is ignored, e.g. 0.5 - 1.0 leaves 0.5
    		// shown.
    		if(newamount<0) {
    			return;
    		}
    		itemmeta.setDisplayName(newamount + "");
    		item.setItemMeta(itemmeta);
    	}
    	
    }
	
	private void setBackButton(Inventory inv) {
		ItemStack backbutton = new ItemStack(Material.BARRIER);
    	ItemMeta backbuttonmeta = backbutton.getItemMeta();
    	backbuttonmeta.setDisplayName(ChatColor.RED + "<-");
    	backbutton.setItemMeta(backbuttonmeta);
    	inv.setItem(getMenuSize()-1, backbutton);
	}
	/**
	 * Builds a new stack of the same material with the item's name and lore, adding a price line
	 * at lore index 0 and a blank line at index 1; a price of 0 shows DISABLED.
	 */
	private ItemStack convertToMenuItem(ItemStack input, float buyprice, float sellprice) {
		ItemStack tempitem = new ItemStack(input.getType());
		ItemMeta tempmeta = tempitem.getItemMeta();
		tempmeta.setDisplayName(input.getItemMeta().getDisplayName());
		
		List<String> lore = input.getItemMeta().getLore();
		String buypricestr = buyprice + " BTC";
		String sellpricestr = sellprice + " BTC";
		if(buyprice == 0) {
			buypricestr = ChatColor.RED + "DISABLED";
		}
		if(sellprice == 0) {
			sellpricestr = ChatColor.RED + "DISABLED";
		}
		lore.add(0, "");
		lore.add(0, ChatColor.RED + "Buy: " + buypricestr + ChatColor.WHITE +" | " +ChatColor.GREEN + "Sell: "+ sellpricestr);
		
		tempmeta.setLore(lore);
		tempitem.setItemMeta(tempmeta);
		
		return tempitem;
	}
	/**
	 * Maps a menu entry back to the shop item whose display name matches, or null when none does;
	 * barriers pass through unchanged.
	 */
	private ItemStack fromMenuItemToItemStack(ItemStack item) {
		
		if(item.getType() == Material.BARRIER) {
			return item;
		}
		ItemMeta itemMeta = item.getItemMeta();
		List<String> lore = itemMeta.getLore();
		lore.remove(0);
		lore.remove(0);
		item.getItemMeta().setLore(lore);
		for(ItemStack is : DrugFunItems.getItemStacks()) {
			if(item.getItemMeta().getDisplayName().equals(is.getItemMeta().getDisplayName())) {
				return is;
			}
		}
		return null;
	}
	
	private void sellItems(ItemStack item, Player p, float sellprice, boolean isMax) {
		// A price of 0 marks selling as disabled, so the click does nothing and sends no message.
		if(sellprice == 0) {
			return;
		}
		int count = 0;
		for(ItemStack stack : p.getInventory().getContents()) {
			// Stacks count only when their whole item meta equals the shop item's.
			if(stack != null && stack.getType() != Material.AIR && stack.getItemMeta().equals(item.getItemMeta())) {
				// A single sale takes one from the first matching stack; a max sale adds up and
				// empties every matching stack, e.g. stacks of 5 and 3 at price 2 give count 8 and
				// +16 BTC.
				if(!isMax) {
					stack.setAmount(stack.getAmount()-1);
					count = 1;
					break;
				}
				count += stack.getAmount();
				stack.setAmount(0);
			}
		}
		
		// The balance is written even when nothing matched, in which case count*sellprice adds 0.
		DrugFun.getFileManager().setBalance(p.getUniqueId(), DrugFun.getFileManager().getBalance(p.getUniqueId())+count*sellprice);
		if(count == 0) {
			p.sendMessage(ConfigConstants.FAILED_TRANSACTION_MSG);
		} else {
			p.sendMessage(ChatColor.YELLOW + "+ " + count*sellprice + ChatColor.GOLD +" BTC");
		}
    	
	}
	
	private void buyItems(DrugFunItems dfi, Player p, float balance, float buyprice, boolean isMax) {
		// A buy price of 0 marks buying as disabled, so the click is ignored.
		if(buyprice == 0) {
			return;
		}
		
		int amt = 1;
		if(isMax) {
			// The whole number of items the balance covers, e.g. balance 10 at price 3 gives 3
			// items costing 9.
			amt = (int)(balance/buyprice);
			if(amt == 0) {
				p.sendMessage(ConfigConstants.FAILED_TRANSACTION_MSG);
				return;
			}
		}
		
		
		// The balance is read again from the file manager before charging, and bought items are
		// dropped at the player's feet rather than put into the inventory.
		if(DrugFun.getFileManager().getBalance(p.getUniqueId()) >= amt*buyprice) {
			DrugFun.getFileManager().setBalance(p.getUniqueId(), DrugFun.getFileManager().getBalance(p.getUniqueId())-amt*buyprice);
			p.getWorld().dropItemNaturally(p.getLocation(), dfi.getItemStack(amt));
			p.sendMessage(ChatColor.RED + "- " + amt*buyprice + ChatColor.GOLD +" BTC");
		} else {
			p.sendMessage(ConfigConstants.FAILED_TRANSACTION_MSG);
		}
		
	}
	/**
	 * Returns the DrugFunItems entry whose item meta equals the stack's; if several match, the
	 * last one in values() wins, and null means none matched.
	 */
	private DrugFunItems itemstackToDrugFunItems(ItemStack itemStack) {
		DrugFunItems item = null;
		for(DrugFunItems dfi : DrugFunItems.values()) {
			if(itemStack.getItemMeta().equals(dfi.getItemMeta())) {
				item = dfi;
			}
		}
		return item;
	}
}
