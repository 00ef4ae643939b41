/*
 * Runs the compiled plugin end to end on the stub server and checks its printed output and saved
 * YAML files. Each run() starts a fresh server that loads target/classes as the plugin and uses
 * the temporary folder as the plugins directory. It then feeds in console lines and returns
 * everything printed. Within one test the folder survives between runs. So tests that preset a
 * file first call run() with no lines, then write the file, and then start a second server that
 * reads it on load.
 */
package de.garvelin.VoteBeforeTeleport;

import static org.junit.Assert.*;

import de.garvelin.Listener.ListenerTeleport;
import java.io.*;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class VoteBeforeTeleportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Output is captured from before load, so anything the plugin prints while enabling is
     * included. System.out is not restored afterwards. Lines follow Server.line: "join Name
     * perms…", "vote Name", "Name /command" or a bare console command.
     */
    private String run(String... lines) throws Exception {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	// Both the stream and the decoding at the end use UTF-8, so "§" colour codes come back intact.
	System.setOut(new PrintStream(out, true, "UTF-8"));
	Server server = new Server();
	// The plugin's data folder becomes folder/<name in plugin.yml>, which is VoteBeforeTeleport
	// here.
	server.load(new File("target/classes"), folder.getRoot());
	for (String line : lines) {
	    server.line(line);
	}
	return out.toString("UTF-8");
    }

    /**
     * A null text only reads the file back. Otherwise the text is written first and the same bytes
     * are returned.
     */
    private String file(String name, String text) throws IOException {
	File file = new File(folder.getRoot(), name);
	if (text != null) {
	    Files.write(file.toPath(), text.getBytes());
	}
	return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void vbtShowsVersionOrSyntaxError() throws Exception {
	// A bare "vbt" prints to the console, "vbt x" prints the syntax error, and "Ann /vbt" is sent
	// to Ann as "to Ann: …".
	String out = run("vbt", "vbt x", "join Ann", "Ann /vbt");
	assertTrue(out.contains("§6Version: 1.0\n§cYou have a error in your syntax. /vbt\n"));
	assertTrue(out.endsWith("to Ann: §6Version: 1.0\n"));
    }

    @Test
    public void joinGreets() throws Exception {
	assertTrue(run("join Ann").startsWith("to Ann: §bThis Server runs VBT"));
    }

    @Test
    public void voteStoresToday() throws Exception {
	run("vote Ann");
	assertEquals("Votes:\n  Ann:\n    date: " + new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + "\n",
		file("VoteBeforeTeleport/vote.yml", null));
    }

    @Test
    public void listedCommandNeedsVoteToday() throws Exception {
	run();
	// Bob's vote is dated long ago, so Bob counts as not having voted today.
	file("VoteBeforeTeleport/vote.yml", "Votes: {Bob: {date: '2000.01.01'}}");
	// Op holds vbt.hack and is let through. /home is not in the list, so it goes on. "/spawn x" is
	// blocked despite its argument until Ann votes.
	String out = run("join Ann", "join Bob", "join Op vbt.hack", "Ann /spawn x", "Bob /warp", "Op /spawn",
		"Ann /home", "vote Ann", "Ann /spawn x");
	assertTrue(out.endsWith("Ann /spawn x: cancelled\nto Bob: §6[MyServer]§b §cDu musst erst voten bevor du teleportieren darfst.\n"
		+ "Bob /warp: cancelled\nOp /spawn: went on\nAnn /home: went on\nAnn /spawn x: went on\n"));
    }

    @Test
    public void configKeepsAdminValuesAndAddsDefaults() throws Exception {
	run();
	// "&&" stays a literal "&" and "&a" or "&c" become colour codes, so the prefix renders as
	// "&[S]§a " and the deny message as "§cA&B".
	file("VoteBeforeTeleport/config.yml", "Prefix: '&&[S]&a '\nMessage: {deny: '&cA&&B'}");
	assertTrue(run("join Ann", "Ann /spawn").endsWith("to Ann: &[S]§a §cA&B\nAnn /spawn: cancelled\n"));
	String config = file("VoteBeforeTeleport/config.yml", null);
	// The admin's Prefix survives the save, while missing defaults such as the /warp list entry
	// are added.
	assertTrue(config.contains("Prefix: '&&[S]&a '") && config.contains("- /warp"));
    }

    @Test
    public void readFileGivesFirstLine() throws Exception {
	// readFile takes a URI string, not a path.
	assertEquals("name: VoteBeforeTeleport", ListenerTeleport.readFile(new File("target/classes/plugin.yml").toURI().toString()));
    }
}
