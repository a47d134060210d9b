// Stand-in for the server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file's values by dotted path, falling back to defaults. */
public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private final Options options = new Options();

	/**
	 * Reads both sources once here and keeps the file for save(); Bukkit's FileConfiguration
	 * instead loads and saves through the file handed to load and save.
	 */
	public FileConfiguration(File file, URL defaults) {
		this.file = file;
		this.values = read(file.exists() ? file.toURI().toString() : null);
		this.defaults = read(defaults == null ? null : defaults.toString());
	}

	private static Map<String, Object> read(String url) {
		Map<String, Object> map = null;
		if (url != null) {
			try (InputStream in = new URL(url).openStream()) {
				map = new Yaml().load(in);
			} catch (IOException e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not read " + url, e);
			}
		}
		return map == null ? new LinkedHashMap<String, Object>() : map;
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object node, String path) {
		// A nested map comes back as a plain Map, where Bukkit turns nested maps into
		// configuration sections.
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public void addDefault(String path, Object value) {
		Map<String, Object> node = defaults;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(node.get(keys[i]) instanceof Map)) {
				node.put(keys[i], new LinkedHashMap<String, Object>());
			}
			node = (Map<String, Object>) node.get(keys[i]);
		}
		node.put(keys[keys.length - 1], value);
	}

	public Options options() {
		return options;
	}

	/** Writes the values, and with copyDefaults on the defaults that they lack, to the file. */
	public void save() throws IOException {
		if (options.copyDefaults) {
			copy(defaults, values);
		}
		file.getParentFile().mkdirs();
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			new Yaml(style).dump(values, out);
		}
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			String key = entry.getKey();
			if (!into.containsKey(key)) {
				into.put(key, entry.getValue() instanceof Map ? new LinkedHashMap<String, Object>() : entry.getValue());
			}
			if (entry.getValue() instanceof Map && into.get(key) instanceof Map) {
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) into.get(key));
			}
		}
	}

	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}
	}
}
