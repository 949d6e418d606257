// Stand-in for Bukkit: only what EasyPrefix calls.
package org.bukkit.event;

public interface Listener {
}
