// Bukkit stand-in: only what EasyPrefix calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	/**
	 * Always false here, unlike Bukkit, where ops and granted permissions pass.
	 */
	public boolean hasPermission(String permission) {
		return false;
	}

	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}

}
