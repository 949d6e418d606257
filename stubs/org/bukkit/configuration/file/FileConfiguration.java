// Bukkit stand-in: only what EasyPrefix calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Map<String, Object> data = new LinkedHashMap<String, Object>();
	boolean copyDefaults;
	String header;

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void header(String header) {
		this.header = header;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = data;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object value = data;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null ? null : value.toString();
	}

	public boolean isSet(String path) {
		return getString(path) != null;
	}

	/**
	 * Writes the value only when copyDefaults is on and the path is unset; Bukkit keeps defaults
	 * apart, so getString falls back to them even with copyDefaults off.
	 */
	public void addDefault(String path, Object value) {
		if (copyDefaults && !isSet(path)) {
			set(path, value);
		}
	}

	public void save(File file) throws IOException {
		String text = new Yaml().dumpAsMap(data);
		if (header != null) {
			text = "# " + header.replace("\n", "\n# ") + "\n\n" + text;
		}
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

}
