// Bukkit stand-in: only what EasyPrefix calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		try {
			if (file.exists()) {
				Map<String, Object> data = new Yaml().load(Files.readString(file.toPath()));
				if (data != null) {
					cfg.data = data;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cfg;
	}

}
