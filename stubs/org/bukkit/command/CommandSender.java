// Bukkit stand-in: only what EasyPrefix calls.
package org.bukkit.command;

public interface CommandSender {

	boolean hasPermission(String permission);

	void sendMessage(String message);

}
