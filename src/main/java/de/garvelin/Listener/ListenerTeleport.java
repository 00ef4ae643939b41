/*
 * Gates configured commands behind a vote on the current day. Votifier vote events store the
 * voter's date as yyyy.MM.dd in the plugin's vote config and save it. Command preprocessing
 * compares that stored date with today's, in the same format. For players without the vbt.hack
 * permission, it cancels listed commands and sends the configured prefix and deny message. Joining
 * players get a short hint about /vbt.
 */
package de.garvelin.Listener;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;

import de.garvelin.VoteBeforeTeleport.VoteBeforeTeleport;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class ListenerTeleport implements Listener {

    private VoteBeforeTeleport plugin;
    public ListenerTeleport(VoteBeforeTeleport plugin) {
	this.plugin = plugin;
    }

    /**
     * Opens the URL and returns only its first line, or null if the stream has no lines.
     */
    public static String readFile(String fileName) throws Exception {
	URL url = new URL(fileName);
	InputStream is = url.openStream();
	BufferedReader in = new BufferedReader(new InputStreamReader(is));
	String message = in.readLine();
	in.close();
	return message;
    }

    @EventHandler
    public void onVotifierEvent(VotifierEvent ev) {
	Vote vote = ev.getVote();
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
	Date currentTime = new Date();

	// Keyed by the Votifier username, so onTel only finds the entry when it equals the player's
	// in-game name; another vote on the same day overwrites the same date.
	plugin.getVoteConfig().set(
		"Votes." + vote.getUsername() + ".date",
		formatter.format(currentTime));
	plugin.saveVoteConfig();
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent ev) {
	ev.getPlayer().sendMessage(
		ChatColor.AQUA
			+ "This Server runs VBT , write /vbt to get more informations.");
    }

    @EventHandler
    public void onTel(PlayerCommandPreprocessEvent ev) {
	@SuppressWarnings("unchecked")
	List<String> commands = (List<String>) plugin.getConfig().getList(
		"DisallowdCMD");
	// Only the first word is matched against the list, exactly and case-sensitively: "/warp home"
	// yields "/warp", which the default list blocks.
	String[] cmd = ev.getMessage().split(" ");
	if (commands.contains(cmd[0])) {
	    if (!ev.getPlayer().hasPermission("vbt.hack")) {
		String votetime = "";
		String message = plugin.getConfig()
			.getString("Message.deny");
		String prefix = plugin.getConfig().getString("Prefix");
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
		Date currentTime = new Date();
		try {

		    votetime = plugin.getVoteConfig().getString(
			    "Votes." + ev.getPlayer().getName() + ".date");
		    // Deny if the last vote was not today; a missing entry
		    // ends up in the catch block and is denied as well
		    if (!votetime.equalsIgnoreCase(formatter.format(currentTime))
			    && votetime != null ? !votetime.isEmpty() : false) {
			ev.setCancelled(true);
			// Turns & into the § colour marker, then turns a doubled marker back into &, so "&6"
			// becomes a gold code and "&&" a literal &.
			message = message.replace("&", "§");
			message = message.replace("§§", "&");
			prefix = prefix.replace("&", "§");
			prefix = prefix.replace("§§", "&");

			ev.getPlayer().sendMessage(prefix + message);
		    } else {
			ev.setCancelled(false);
		    }
		} catch (Exception e) {
		    ev.setCancelled(true);
		    message = message.replace("&", "§");
		    message = message.replace("§§", "&");
		    prefix = prefix.replace("&", "§");
		    prefix = prefix.replace("§§", "&");

		    ev.getPlayer().sendMessage(prefix + message);
		}
	    } else {
		ev.setCancelled(false);
	    }

	} else {
	    ev.setCancelled(false);
	}
    }
}
