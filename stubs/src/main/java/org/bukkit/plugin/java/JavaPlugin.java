// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.*;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;

    public void init(Server server, PluginDescriptionFile description, File dataFolder) {
	this.server = server;
	this.description = description;
	configFile = new File(dataFolder, "config.yml");
	config = YamlConfiguration.loadConfiguration(configFile);
    }

    public void onEnable() {}

    public void onDisable() {}

    public Server getServer() { return server; }

    public PluginDescriptionFile getDescription() { return description; }

    public File getDataFolder() { return configFile.getParentFile(); }

    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }

    public InputStream getResource(String name) { return getClass().getResourceAsStream("/" + name); }

    public Command getCommand(String name) { return server.getCommand(name); }

    /**
     * Bukkit also sets the jar's config.yml as defaults when first loading, which this stub does
     * not.
     */
    public FileConfiguration getConfig() { return config; }

    public void saveConfig() {
	try {
	    config.save(configFile);
	} catch (IOException e) {
	    // Bukkit logs a failed save instead of throwing.
	    throw new UncheckedIOException(e);
	}
    }
}
