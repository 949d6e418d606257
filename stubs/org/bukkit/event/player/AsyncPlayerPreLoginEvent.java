// Bukkit stand-in: only what EasyPrefix calls.
package org.bukkit.event.player;

import java.util.UUID;

public class AsyncPlayerPreLoginEvent {
	UUID uniqueId;

	public AsyncPlayerPreLoginEvent(UUID uniqueId) {
		this.uniqueId = uniqueId;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

}
