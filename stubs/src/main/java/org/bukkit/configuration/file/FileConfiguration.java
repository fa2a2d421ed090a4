// Stand-in for Bukkit's FileConfiguration: YAML read by snakeyaml, looked up by dotted path.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;
import java.util.concurrent.Callable;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object root;

    public FileConfiguration(Callable<InputStream> source) {
        try (InputStream in = source.call()) {
            root = new Yaml().load(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public double getDouble(String path) {
        return get(path) instanceof Number n ? n.doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    // Read from plugin.yml, this is the plugin's description.
    public String getVersion() {
        return getString("version");
    }

    // Accepted; no defaults are kept apart to copy.
    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copy) {
    }
}
