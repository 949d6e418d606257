/*
 * Plugin main class that keeps a UUID-to-prefix cache and rewrites each chat line with the
 * sender's prefix. config.yml supplies DefaultPrefix, and EasyPrefix.yml stores a prefix per UUID.
 * Pre-login seeds the data file with the default and caches the stored value, chat fills the cache
 * lazily if an entry is missing, and quit drops the entry. onDisable dumps the cache to
 * TempFile.yml, which onEnable reads back for players already online and then deletes. The command
 * executor reaches this plugin only through getInstance, which is set at the start of onEnable.
 */
package de.Quadeno.EasyPrefix;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyPrefix extends JavaPlugin implements Listener {
	static EasyPrefix instance;
	
	/**
	 * Synchronized because chat and pre-login events arrive on asynchronous threads; keys are UUID
	 * strings, values are raw prefixes still using & colour codes.
	 */
	public static Map<String, String> prefix = Collections.synchronizedMap(new HashMap<String, String>());
	/**
	 * Remains null until readConfig runs in onEnable.
	 */
	public static String defaultPrefix;
	
	public File getConfigFile() {
		return new File("plugins/EasyPrefix", "config.yml");
	}
	
	public FileConfiguration getConfigFileConfiguration() {
		return YamlConfiguration.loadConfiguration(getConfigFile());
	}
	
	public void setConfigDefaults() {
		FileConfiguration cfg = getConfigFileConfiguration();
		// With copyDefaults on, the addDefault value is written to the file when saved, while any
		// value already set there is kept.
		cfg.options().copyDefaults(true);
		cfg.options().header("EasyPrefix coded by Alex Sample\nFarbcode: &");
		
		cfg.addDefault("DefaultPrefix", "&7[&aPlayer&7]");
		
		try {
			cfg.save(getConfigFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void readConfig() {
		FileConfiguration cfg = getConfigFileConfiguration();
		defaultPrefix = cfg.getString("DefaultPrefix");
	}
	
	public void onDisable() {
		
		// Keep the cached prefixes in a temp file so onEnable can restore them after a reload
		File file = new File("plugins/EasyPrefix", "TempFile.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		for (String UUID : prefix.keySet()) {
			cfg.set(UUID + ".prefix", prefix.get(UUID));
		}
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void onEnable() {
		// Set before anything else so the command executor and event handlers can reach this
		// instance.
		instance = this;
		
		Bukkit.getPluginManager().registerEvents(this, this);
		getCommand("easyprefix").setExecutor(new CommandsEASYPREFIX());
		
		// Defaults are saved first so readConfig finds DefaultPrefix in the file.
		setConfigDefaults();
		readConfig();
		
		
		File file = new File("plugins/EasyPrefix", "TempFile.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		for (Player pp : Bukkit.getOnlinePlayers()) {
		
			// Online players missing from the temp file get the default prefix, not their value in
			// EasyPrefix.yml.
			if (cfg.isSet(pp.getUniqueId().toString() + ".prefix")) {
				prefix.put(pp.getUniqueId().toString(), cfg.getString(pp.getUniqueId().toString() + ".prefix"));
			} else {
				prefix.put(pp.getUniqueId().toString(), defaultPrefix);
			}
			
		}
		if (file.exists()) {
			file.delete();
		}
	}
	
	public File getFile() {
		return new File("plugins/EasyPrefix", "EasyPrefix.yml");
	}
	
	public FileConfiguration getFileConfiguration() {
		return YamlConfiguration.loadConfiguration(getFile());
	}
	
	/**
	 * Writes only to EasyPrefix.yml; the in-memory map is not updated.
	 */
	public void addNewPlayer(String UUID, String prefix) {
		FileConfiguration cfg = getFileConfiguration();
		cfg.set(UUID + ".prefix", prefix);
		try {
			cfg.save(getFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads the stored prefix into the shared map rather than returning it, and puts null when the
	 * file has no entry.
	 */
	public void getPrefix(String UUID) {
		FileConfiguration cfg = getFileConfiguration();
		prefix.put(UUID, cfg.getString(UUID + ".prefix"));
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		prefix.remove(e.getPlayer().getUniqueId().toString());
	}

	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		// Covers players who had no cache entry, for example after quit cleared it.
		if (!prefix.containsKey(e.getPlayer().getUniqueId().toString())) {
			
			FileConfiguration cfg = getFileConfiguration();
			if (!cfg.isSet(e.getPlayer().getUniqueId().toString() + ".prefix")) {
				cfg.set(e.getPlayer().getUniqueId().toString() + ".prefix", defaultPrefix);
				try {
					cfg.save(getFile());
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			prefix.put(e.getPlayer().getUniqueId().toString(), cfg.getString(e.getPlayer().getUniqueId() + ".prefix"));
			
		}
		
		// A null value from the file or from getPrefix falls back to the default here, so the
		// format line never sees null.
		if (prefix.get(e.getPlayer().getUniqueId().toString()) == null) {
			prefix.put(e.getPlayer().getUniqueId().toString(), defaultPrefix);
		}
		
		// Worked example: "&7[&aPlayer&7]" turns into §-coded text, and any % in the prefix is
		// doubled so the chat formatter treats it literally; %2$s is then replaced by the message.
		e.setFormat(ChatColor.translateAlternateColorCodes('&',prefix.get(e.getPlayer().getUniqueId().toString())).replace("%", "%%") + " " + e.getPlayer().getName() + "§r: %2$s");
		
	}
	
	@EventHandler
	public void onPreLoginListener(AsyncPlayerPreLoginEvent e) {
		FileConfiguration cfg = getFileConfiguration();
		// The default is written only when no entry exists, so prefixes set by the command are
		// kept across logins.
		if (!cfg.isSet(e.getUniqueId().toString() + ".prefix")) {
			cfg.set(e.getUniqueId().toString() + ".prefix", defaultPrefix);
			try {
				cfg.save(getFile());
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} 
		if (prefix.containsKey(e.getUniqueId().toString())) {
			prefix.remove(e.getUniqueId().toString());
		}
		prefix.put(e.getUniqueId().toString(), cfg.getString(e.getUniqueId().toString() + ".prefix"));
		
		
		try {
			cfg.save(getFile());
		} catch (IOException e1) {
			e1.printStackTrace();
		}
				
	}
	
	public static EasyPrefix getInstance() {
		return instance;
	}
	
}
