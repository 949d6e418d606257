// Bukkit stand-in: only what EasyPrefix calls.
package org.bukkit.event;

public interface Listener {
}
