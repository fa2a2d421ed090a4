// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private final FileConfiguration description = new FileConfiguration(() -> getClass().getResourceAsStream("/plugin.yml"));
    private final File file = new File(Bukkit.getServer().folder, "plugins/" + getLogger().getName() + "/config.yml");
    private FileConfiguration config;

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Logger getLogger() {
        return Logger.getLogger(description.getString("name"));
    }

    public FileConfiguration getDescription() {
        return description;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    // Reads the file, or the bundled config.yml while there is none.
    public void reloadConfig() {
        // Once the file exists, the bundled config.yml is not set as defaults, unlike Bukkit,
        // where keys missing from the file fall back to it.
        config = new FileConfiguration(() -> file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml"));
    }

    public void saveDefaultConfig() {
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
