/*
 * Handles the easyprefix admin command, which assigns a chat prefix to an online player by name.
 * The prefix goes into both the shared UUID-keyed map on EasyPrefix and the EasyPrefix.yml data
 * file. With exactly two arguments the second word is used as-is; with more, every word after the
 * player name is joined with single spaces. Senders without permission, or who give fewer than two
 * arguments, get no reply, and every path returns true.
 */
package de.Quadeno.EasyPrefix;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandsEASYPREFIX implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Without easyprefix.admin the whole command silently does nothing.
		if (sender.hasPermission("easyprefix.admin")) {
			if (args.length > 1) {
				FileConfiguration cfg = EasyPrefix.getInstance().getFileConfiguration();
				// Only the multi-word branch fills this; the two-argument branch uses args[1]
				// directly.
				String prefix = "";
				if (args.length == 2) {
					
					// Only online players are searched, matched case-insensitively by name, so an
					// offline player cannot be given a prefix here.
					Player p = null;
					for (Player pp : Bukkit.getOnlinePlayers()) {
						if (pp.getName().equalsIgnoreCase(args[0])) {
							p = pp;
							break;
						}
					}
					if (p == null) {
						sender.sendMessage("§7[§aEasyPrefix§7]§c cannot find §6" + args[0] + "§c!");
						return true;
					}
					
					// Both branches store the same value in the map and the file; the check only
					// decides between replace and put.
					if (EasyPrefix.prefix.containsKey(p.getUniqueId().toString())) {
						EasyPrefix.prefix.replace(p.getUniqueId().toString(), args[1]);
						cfg.set(p.getUniqueId().toString() + ".prefix", args[1]);
						try {
							// If saving fails, the method returns before the success message, but
							// the map already holds the new prefix.
							cfg.save(EasyPrefix.getInstance().getFile());
						} catch (IOException e) {
							e.printStackTrace();
							return true;
						}
					} else {
						EasyPrefix.prefix.put(p.getUniqueId().toString(), args[1]);
						cfg.set(p.getUniqueId().toString() + ".prefix", args[1]);
						try {
							cfg.save(EasyPrefix.getInstance().getFile());
						} catch (IOException e) {
							e.printStackTrace();
							return true;
						}
					}
					
					sender.sendMessage("§7[§aEasyPrefix§7] §aPrefix changed seccesfully!");
					
				} else {
					// Worked example: args "Steve", "&c[VIP]", "Gold" give i=1 "&c[VIP] " then i=2
					// "&c[VIP] Gold", with no trailing space.
					for (int i = 1; i< args.length; i++) {
						if (i == args.length - 1) {
							prefix += args[i];
						} else {
							prefix += args[i] + " ";
						}
					}
					
					Player p = null;
					for (Player pp : Bukkit.getOnlinePlayers()) {
						if (pp.getName().equalsIgnoreCase(args[0])) {
							p = pp;
							break;
						}
					}
					if (p == null) {
						sender.sendMessage("§7[§aEasyPrefix§7]§c cannot find §6" + args[0] + "§c!");
						return true;
					}
					if (EasyPrefix.prefix.containsKey(p.getUniqueId().toString())) {
						EasyPrefix.prefix.replace(p.getUniqueId().toString(), prefix);
						cfg.set(p.getUniqueId().toString() + ".prefix", prefix);
						try {
							cfg.save(EasyPrefix.getInstance().getFile());
						} catch (IOException e) {
							e.printStackTrace();
							return true;
						}
					} else {
						EasyPrefix.prefix.put(p.getUniqueId().toString(), prefix);
						cfg.set(p.getUniqueId().toString() + ".prefix", prefix);
						try {
							cfg.save(EasyPrefix.getInstance().getFile());
						} catch (IOException e) {
							e.printStackTrace();
							return true;
						}
					}
					
					sender.sendMessage("§7[§aEasyPrefix§7] §aPrefix changed seccesfully!");
					
				}
			}
		}
		// Returning true in every case means Bukkit never shows the command's usage text.
		return true;
	}

}
