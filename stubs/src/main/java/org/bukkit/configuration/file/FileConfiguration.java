// Stand-in for Bukkit; yamlconfiguration's own YamlConfiguration does the work.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.List;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public abstract class FileConfiguration {
    YamlConfiguration yaml = new YamlConfiguration();

    public class Options {
	/**
	 * Returns nothing here, whereas Bukkit's copyDefaults returns the options for chaining.
	 */
	public void copyDefaults(boolean value) { yaml.getOptions().setCopyDefaults(value); }
    }

    public Options options() { return new Options(); }

    public void set(String path, Object value) { yaml.set(path, value); }

    public String getString(String path) { return yaml.getString(path); }

    public List<?> getList(String path) { return yaml.getList(path); }

    public void addDefault(String path, Object value) { yaml.addDefault(path, value); }

    public void setDefaults(FileConfiguration defaults) { yaml.setDefaults(defaults.yaml); }

    public void save(File file) throws IOException {
	file.getParentFile().mkdirs();
	yaml.save(file);
    }
}
