// Stand-in for the 1.16 server API, for building and running here; not part of the plugin.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/** Values by dot-separated paths in nested maps that keep the order of their keys. */
public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<String, Object>();

	/**
	 * Each call gives a new options object, so settings made through it are lost; Bukkit returns
	 * the same one.
	 */
	public FileConfigurationOptions options() {
		return new FileConfigurationOptions();
	}

	public abstract String saveToString();

	public void save(File file) throws IOException {
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = map.get(keys[i]);
			if (!(child instanceof Map)) {
				if (value == null) {
					return;
				}
				child = new LinkedHashMap<String, Object>();
				map.put(keys[i], child);
			}
			map = (Map<String, Object>) child;
		}
		if (value == null) {
			map.remove(keys[keys.length - 1]);
		} else {
			map.put(keys[keys.length - 1], value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	private Number getNumber(String path) {
		Object value = get(path);
		return value instanceof Number ? (Number) value : 0;
	}

	public int getInt(String path) {
		return getNumber(path).intValue();
	}

	public long getLong(String path) {
		return getNumber(path).longValue();
	}

	public double getDouble(String path) {
		return getNumber(path).doubleValue();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object element : (List<?>) value) {
				list.add(String.valueOf(element));
			}
		}
		return list;
	}

	public List<Float> getFloatList(String path) {
		List<Float> list = new ArrayList<Float>();
		for (String element : getStringList(path)) {
			// A non-numeric element throws here, while Bukkit skips it.
			list.add(Float.valueOf(element));
		}
		return list;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof Map;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		if (!(value instanceof Map)) {
			return null;
		}
		LinkedHashSet<String> keys = new LinkedHashSet<String>();
		for (Object key : ((Map<?, ?>) value).keySet()) {
			keys.add(key.toString());
		}
		// getKeys ignores deep and gives only direct child keys; in Bukkit, deep also lists nested
		// paths.
		return deep -> new LinkedHashSet<String>(keys);
	}

	public ConfigurationSection createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
		return getConfigurationSection(path);
	}
}
