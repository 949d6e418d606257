// Bukkit stand-in: only what EasyPrefix calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {
	Player player;
	String format = "<%1$s> %2$s";

	public AsyncPlayerChatEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public String getFormat() {
		return format;
	}

	/**
	 * Stores any string, whereas Bukkit's setFormat first tries it with String.format and throws
	 * on an invalid or null format.
	 */
	public void setFormat(String format) {
		this.format = format;
	}

}
