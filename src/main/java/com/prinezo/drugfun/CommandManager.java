/*
 * Runs the plugin's command for players only; any other sender gets false. The argument count
 * picks the branch: none shows the version text, one selects MENU, BTCBAL or HELP, and four with
 * GIVE adds an item stack to an online player's inventory. Version and help text pass through
 * TextManager, and the balance comes from DrugFun's file manager.
 */
package com.prinezo.drugfun;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {
	private TextManager textManager;
	private ItemMenu itemMenu;

	CommandManager(TextManager textManager, ItemMenu itemMenu) {
		this.textManager = textManager;
		this.itemMenu = itemMenu;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;

			int arguementlength = args.length;
			if (arguementlength == 0) {
				p.sendMessage(textManager.translateText(ConfigConstants.PLUGIN_VERSION_TEXT, true));
				// Bukkit shows the command's usage text when onCommand returns false, so only the
				// paths that did their work return true.
				return true;
			}
			if (arguementlength == 1) {
				// Matching uses toUpperCase, so case does not matter; any other single argument
				// falls through to return false.
				if (args[0].toUpperCase().equals("MENU")) {
					if (!p.hasPermission("drugfun.menu")) {
						p.sendMessage(ConfigConstants.NO_PERMISSION);
						return false;
					}
					itemMenu.openInventory(p);
					return true;
				} else if (args[0].toUpperCase().equals("BTCBAL")) {
					p.sendMessage(ChatColor.YELLOW + ""
							+ DrugFun.getFileManager().getBalance(p.getUniqueId()) + ChatColor.GOLD + " BTC");
					return true;
				} else if (args[0].toUpperCase().equals("HELP")) {
					// Each line under commandSettings.help is sent as its own message; a missing
					// or empty list sends nothing but still returns true.
					for (String line : DrugFun.getInstance().getConfig().getStringList("commandSettings.help")) {

						p.sendMessage(textManager.translateText(line, false));
					}
					return true;
				}

			} else if (arguementlength == 4) {
				if (args[0].toUpperCase().equals("GIVE")) {
					if(!p.hasPermission("drugfun.give")) {
						p.sendMessage(ConfigConstants.NO_PERMISSION);
						return false;
					}
					// A receiver who is offline or whose name is not an exact match skips straight
					// to GIVE_ERROR_MSG.
					if (DrugFun.getInstance().getServer().getPlayerExact(args[1]) != null) {
						Player receiver = DrugFun.getInstance().getServer().getPlayerExact(args[1]);
						DrugFunItems item;
						try {
							// valueOf throws for a name that is not an enum constant; that becomes
							// null and ends at GIVE_ERROR_MSG.
							item = DrugFunItems.valueOf(args[2].toUpperCase());
						} catch (Exception e) {
							item = null;
						}
						int amt;
						try {
							// A non-numeric amount becomes 0, and an amount below 1 ends at
							// GIVE_ERROR_MSG.
							amt = Integer.parseInt(args[3]);
						} catch (Exception e) {
							amt = 0;
						}
						if (item != null && amt > 0) {
							receiver.getInventory().addItem(item.getItemStack(amt));

							String sendermsg = ConfigConstants.GIVE_SENDER_MSG;
							String receivermsg = ConfigConstants.GIVE_RECEIVER_MSG;

							// Both messages fill the same four placeholders, with {ITEM} as the
							// enum constant name; for example, the arguments give, a player name,
							// cocaine and 3 give ITEM COCAINE and AMOUNT 3.
							sendermsg = sendermsg.replace("{SENDER}", p.getName());
							sendermsg = sendermsg.replace("{RECEIVER}", receiver.getName());
							sendermsg = sendermsg.replace("{ITEM}", item.name());
							sendermsg = sendermsg.replace("{AMOUNT}", String.valueOf(amt));

							receivermsg = receivermsg.replace("{SENDER}", p.getName());
							receivermsg = receivermsg.replace("{RECEIVER}", receiver.getName());
							receivermsg = receivermsg.replace("{ITEM}", item.name());
							receivermsg = receivermsg.replace("{AMOUNT}", String.valueOf(amt));

							receiver.sendMessage(receivermsg);
							p.sendMessage(sendermsg);
							return true;
						}

					}
					// A four-argument command whose first word is not GIVE sends nothing and
					// returns false.
					p.sendMessage(ConfigConstants.GIVE_ERROR_MSG);
				}
			}
		}
		return false;
	}
}
