// Stand-in for Bukkit: only what EasyPrefix calls.
// A player of the stand-in server: an offline-mode UUID and no permissions.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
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
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPermission(String permission) {
		return false;
	}

	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}

}
