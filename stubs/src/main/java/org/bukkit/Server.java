// Stand-in for a Bukkit server, its own plug-in manager, and the Votifier plug-in (see the README).
package org.bukkit;

import com.vexsoftware.votifier.model.*;
import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

/**
 * Unlike Bukkit, where Server is an interface and getPluginManager returns a separate manager,
 * this class is its own PluginManager.
 */
public class Server extends PluginManager {
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
	Server server = new Server();
	for (File file : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
	    server.load(file, file.getParentFile());
	}
	Scanner in = new Scanner(System.in);
	for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
	    server.line(line);
	}
	server.plugins.forEach(JavaPlugin::onDisable);
    }

    public void load(File file, File folder) throws Exception {
	URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
	YamlConfiguration yaml = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml")));
	for (String name : yaml.getConfigurationSection("commands").getKeys(false)) {
	    commands.put(name, new Command());
	}
	JavaPlugin plugin = (JavaPlugin) loader.loadClass(yaml.getString("main")).newInstance();
	plugin.init(this, new PluginDescriptionFile(yaml.getString("version")), new File(folder, yaml.getString("name")));
	plugins.add(plugin);
	plugin.onEnable();
    }

    public PluginManager getPluginManager() { return this; }

    public Command getCommand(String name) { return commands.get(name); }

    public void line(String line) throws Exception {
	String[] words = line.split(" ");
	Player player = players.get(words[0]);
	if (words[0].equals("join")) {
	    players.put(words[1], player = new Player(words[1], Arrays.asList(words).subList(2, words.length)));
	    callEvent(new PlayerJoinEvent(player));
	} else if (words[0].equals("vote")) {
	    callEvent(new VotifierEvent(new Vote(words[1])));
	} else if (player != null) {
	    PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.substring(words[0].length() + 1));
	    callEvent(event);
	    System.out.println(line + (event.isCancelled() ? ": cancelled" : ": went on"));
	    if (!event.isCancelled()) {
		command(player, event.getMessage().substring(1));
	    }
	} else if (!command(System.out::println, line)) {
	    System.out.println("Unknown command: " + line);
	}
    }

    private boolean command(CommandSender sender, String line) {
	String[] words = line.split(" ");
	Command command = commands.get(words[0]);
	if (command != null) {
	    // Unlike Bukkit, console lines match only commands listed in plugin.yml, so there are no
	    // built-in commands besides "stop" in main.
	    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	return command != null;
    }
}
