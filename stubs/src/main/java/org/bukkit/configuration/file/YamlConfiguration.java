// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.*;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
	YamlConfiguration config = new YamlConfiguration();
	// A missing file is skipped silently here, whereas Bukkit logs a load error.
	if (file.exists()) {
	    config.yaml = org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(file);
	}
	return config;
    }

    public static YamlConfiguration loadConfiguration(InputStream in) {
	YamlConfiguration config = new YamlConfiguration();
	config.yaml = org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(new InputStreamReader(in));
	return config;
    }
}
