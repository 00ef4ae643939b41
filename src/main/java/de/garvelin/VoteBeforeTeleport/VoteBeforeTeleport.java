/*
 * Plugin entry point that wires up the listener and the /vbt command, then fills config.yml with
 * defaults. Vote dates live in a separate vote.yml, whose FileConfiguration and File are held in
 * public fields. getVoteConfig loads them lazily on first use, and saveVoteConfig writes them
 * back.
 */
package de.garvelin.VoteBeforeTeleport;

import de.garvelin.Command.CommandVBT;
import de.garvelin.Listener.ListenerTeleport;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class VoteBeforeTeleport extends JavaPlugin {



    public FileConfiguration vote = null;
    public File votefile = null;

    @Override
    public void onEnable() {
	getServer().getPluginManager().registerEvents(
		new ListenerTeleport(this), this);
	getCommand("vbt").setExecutor(new CommandVBT(this));

	loadConfig();
    }

    private void loadConfig() {

	getConfig().addDefault("Prefix", "&6[MyServer]&b ");
	getConfig().addDefault("Message.deny",
		"&cDu musst erst voten bevor du teleportieren darfst.");
	ArrayList<String> commands = new ArrayList<String>();
	commands.add("/spawn");
	commands.add("/warp");
	getConfig().addDefault("DisallowdCMD", commands);

	// Writes the defaults into the saved config.yml, so missing keys appear while values already
	// set stay as they are.
	getConfig().options().copyDefaults(true);
	saveConfig();
	saveVoteConfig();

    }

    @Override
    public void onDisable() {

    }

    public void reloadVoteConfig() {
	if (votefile == null) {
	    votefile = new File(getDataFolder(), "vote.yml");
	}
	vote = YamlConfiguration.loadConfiguration(votefile);

	// A vote.yml bundled in the plugin jar, if present, only supplies default values; it is not
	// copied to disk.
	InputStream defConfigStream = getResource("vote.yml");
	if (defConfigStream != null) {
	    YamlConfiguration defConfig = YamlConfiguration
		    .loadConfiguration(defConfigStream);
	    vote.setDefaults(defConfig);
	}
    }

    public FileConfiguration getVoteConfig() {
	if (vote == null) {
	    reloadVoteConfig();
	}
	return vote;
    }

    public void saveVoteConfig() {
	// Returns without writing until getVoteConfig or reloadVoteConfig has set both fields, so the
	// call in loadConfig writes nothing unless the vote file was already loaded.
	if (vote == null || votefile == null) {
	    return;
	}
	try {
	    getVoteConfig().save(votefile);
	} catch (IOException ex) {
	    this.getLogger().log(Level.SEVERE,
		    "Could not save config to " + votefile, ex);
	}
    }
}
