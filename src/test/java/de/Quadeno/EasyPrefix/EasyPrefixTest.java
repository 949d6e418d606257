/*
 * Drives the plugin through the Bukkit stubs, with each test starting from deleted config, data
 * and temp files, an empty prefix cache and no online players, then running onEnable afresh. Tests
 * act through the stub's join, chat, command and quit helpers. They check the static prefix cache,
 * the saved data file read by saved(), and the console output captured in out.
 */
package de.Quadeno.EasyPrefix;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class EasyPrefixTest {
	/**
	 * Collects everything the stubs print once enable redirects System.out here, so chat lines and
	 * console replies can be compared as text.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Key under which Alex's prefix is cached and saved; the stub Player derives it from the name
	 * alone, so every Player named Alex gets the same one.
	 */
	String alex = new Player("Alex").getUniqueId().toString();

	@Before
	public void enable() throws Exception {
		// Deleting the three files first makes each test start from defaults rather than from what
		// an earlier test saved.
		for (String name : new String[] {"config.yml", "EasyPrefix.yml", "TempFile.yml"}) {
			new File("plugins/EasyPrefix", name).delete();
		}
		// prefix is static, so it persists from test to test unless cleared here.
		EasyPrefix.prefix.clear();
		Bukkit.getOnlinePlayers().clear();
		System.setOut(new PrintStream(out));
		Bukkit.enable();
	}

	/**
	 * Alex's prefix as stored in the data file configuration, nested under his UUID, or null if
	 * none is stored.
	 */
	String saved() {
		return EasyPrefix.getInstance().getFileConfiguration().getString(alex + ".prefix");
	}

	@Test
	public void enableWritesTheDefaultPrefixAndKeepsAnAdminsOwn() throws Exception {
		FileConfiguration cfg = EasyPrefix.getInstance().getConfigFileConfiguration();
		assertEquals("&7[&aPlayer&7]", cfg.getString("DefaultPrefix"));
		// Changing DefaultPrefix and enabling again checks that enable keeps an existing value
		// instead of resetting it.
		cfg.set("DefaultPrefix", "&b[Guest]");
		cfg.save(EasyPrefix.getInstance().getConfigFile());
		Bukkit.enable();
		Bukkit.join("Alex");
		assertEquals("&b[Guest]", saved());
	}

	@Test
	public void joinCachesTheSavedPrefix() throws Exception {
		EasyPrefix.getInstance().addNewPlayer(alex, "&c[Admin]");
		Bukkit.join("Alex");
		assertEquals("&c[Admin]", EasyPrefix.prefix.get(alex));
	}

	@Test
	public void chatTakesAnUncachedPrefixFromTheFileOrTheDefault() throws Exception {
		Bukkit.join("Alex");
		EasyPrefix.prefix.clear();
		EasyPrefix.getInstance().addNewPlayer(alex, "&c[100%]");
		Bukkit.chat("Alex", "hi");
		EasyPrefix.prefix.clear();
		EasyPrefix.getInstance().getFile().delete();
		Bukkit.chat("Alex", "hey");
		// The first line uses the prefix added to the file, with & codes turned into § codes. Once
		// the cache and the file are both gone, the second line falls back to the default prefix.
		assertEquals("§c[100%] Alex§r: hi\n§7[§aPlayer§7] Alex§r: hey\n", out.toString());
		assertEquals("&7[&aPlayer&7]", saved());
	}

	@Test
	public void commandSetsPrefixesOnlyForAdminsAndOnlinePlayers() throws Exception {
		Bukkit.join("Alex");
		Bukkit.command(Bukkit.console, "easyprefix Alex &a[X]");
		assertEquals("&a[X]", saved());
		// With three words after the name, the prefix keeps the inner space and becomes "&c[Admin]
		// &6Boss".
		Bukkit.command(Bukkit.console, "easyprefix Alex &c[Admin] &6Boss");
		// The next three attempts are an offline name, a missing prefix and a player without
		// permission, and none of them changes the saved prefix.
		Bukkit.command(Bukkit.console, "easyprefix Nobody &a[X]");
		Bukkit.command(Bukkit.console, "easyprefix Alex");
		Bukkit.chat("Alex", "/easyprefix Alex &a[X]");
		Bukkit.chat("Alex", "hi");
		assertEquals("&c[Admin] &6Boss", saved());
		// Only the tail is checked: the reply for the two-word change, the not-found reply for
		// Nobody and Alex's chat line. It also shows that the bare command and Alex's own command
		// printed nothing.
		assertTrue(out.toString().endsWith("\n§7[§aEasyPrefix§7] §aPrefix changed seccesfully!\n"
				+ "§7[§aEasyPrefix§7]§c cannot find §6Nobody§c!\n§c[Admin] §6Boss Alex§r: hi\n"));
	}

	@Test
	public void quitDropsTheCachedPrefix() throws Exception {
		Bukkit.join("Alex");
		Bukkit.quit("Alex");
		assertFalse(EasyPrefix.prefix.containsKey(alex));
	}

	@Test
	public void reloadRestoresCachedPrefixesFromTheTempFile() throws Exception {
		Bukkit.join("Alex");
		Bukkit.command(Bukkit.console, "easyprefix Alex &c[Admin]");
		// onDisable is called directly and the cache cleared, so the prefix can only return
		// through the temp file, which enable leaves deleted.
		EasyPrefix.getInstance().onDisable();
		EasyPrefix.prefix.clear();
		Bukkit.enable();
		assertEquals("&c[Admin]", EasyPrefix.prefix.get(alex));
		assertFalse(new File("plugins/EasyPrefix", "TempFile.yml").exists());
	}

	@Test
	public void otherPluginsSaveAndCachePrefixes() {
		EasyPrefix.getInstance().addNewPlayer(alex, "&d[Friend]");
		// Called for its side effect of putting the saved prefix into the cache.
		EasyPrefix.getInstance().getPrefix(alex);
		assertEquals("&d[Friend]", EasyPrefix.prefix.get(alex));
	}

}
