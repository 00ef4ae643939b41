/*
 * Handles the /vbt command. With no arguments it prints the plugin's credits and the version read
 * from the plugin description; with any argument it prints a syntax error instead.
 */
package de.garvelin.Command;

import de.garvelin.VoteBeforeTeleport.VoteBeforeTeleport;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandVBT implements CommandExecutor {

    private VoteBeforeTeleport plugin;

    public CommandVBT(VoteBeforeTeleport plugin) {
	this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label,
	    String[] args) {
	if (args.length == 0) {
	    sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD
		    + "VoteBeforeTeleport pogrammed by exampledev");
	    sender.sendMessage(ChatColor.GOLD + "Website: http://plugin-author.example/");
	    sender.sendMessage(ChatColor.GOLD
		    + "Bukkit-Dev: http://dev.bukkit.org/server-mods/votebeforeteleport/");
	    sender.sendMessage(ChatColor.GOLD + "Version: "
		    + plugin.getDescription().getVersion());
	    return true;
	}
	sender.sendMessage(ChatColor.RED
		+ "You have a error in your syntax. /vbt");
	// Both branches return true, so Bukkit never falls back to printing the command's usage text.
	return true;
    }

}
