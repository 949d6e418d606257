// Stand-in for Bukkit: only what EasyPrefix calls.
package org.bukkit;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
	static Map<String, Player> players = new LinkedHashMap<String, Player>();
	static Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	static PluginManager pluginManager = new PluginManager();

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

}
