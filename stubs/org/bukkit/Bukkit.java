// Bukkit stand-in: the server, the project's start, and what EasyPrefix calls of it.
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Map<String, Player> players = new LinkedHashMap<String, Player>();
	static Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	static PluginManager pluginManager;
	static JavaPlugin plugin;
	public static CommandSender console = new CommandSender() {
		public boolean hasPermission(String permission) {
			return true;
		}

		public void sendMessage(String message) {
			System.out.println(message);
		}
	};

	/**
	 * Gives the live map view, which the tests clear directly; Bukkit's getOnlinePlayers returns
	 * an unmodifiable view.
	 */
	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public static void enable() throws Exception {
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand());
		}
		pluginManager = new PluginManager();
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/**
	 * Fires only AsyncPlayerPreLoginEvent before adding the player, whereas a Bukkit server also
	 * fires PlayerLoginEvent and PlayerJoinEvent.
	 */
	public static void join(String name) throws Exception {
		Player player = new Player(name);
		pluginManager.callEvent(new AsyncPlayerPreLoginEvent(player.getUniqueId()));
		players.put(name, player);
	}

	public static void chat(String name, String text) throws Exception {
		if (text.startsWith("/")) {
			command(players.get(name), text.substring(1));
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(players.get(name));
			pluginManager.callEvent(event);
			System.out.println(String.format(event.getFormat(), name, text));
		}
	}

	public static void command(CommandSender sender, String line) {
		String[] args = line.split(" ");
		PluginCommand command = commands.get(args[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + args[0]);
		} else {
			command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
		}
	}

	public static void quit(String name) throws Exception {
		pluginManager.callEvent(new PlayerQuitEvent(players.remove(name)));
	}

	public static void main(String[] args) throws Exception {
		enable();
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine()).equals("stop")) {
			String[] words = line.split(" ", 3);
			try {
				switch (words[0]) {
				case "join" -> join(words[1]);
				case "chat" -> chat(words[1], words[2]);
				case "quit" -> quit(words[1]);
				case "reload" -> {
					plugin.onDisable();
					enable();
				}
				default -> command(console, line);
				}
			} catch (Exception e) {
				System.out.println(e.getCause() == null ? e : e.getCause());
			}
		}
		plugin.onDisable();
	}

}
