/*
 * Drives the plugin through the stub Server, each test in a fresh temporary folder with Steve an
 * operator, and compares what standard output shows. start sends System.out to a buffer, run feeds
 * console lines and then drains the buffer, and edit rewrites plugins/Disposal/config.yml before a
 * reload or a second enable reads it.
 */
package lgz.disposal;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.*;

public class DisposalTest {
    /**
     * Server.run's output for a sign after the plugin has rewritten it, with its four lines joined
     * by " | ".
     */
    static final String SIGN = "sign: §1[Disposal] | §0Right-click | §0to empty | \n";
    final ByteArrayOutputStream shown = new ByteArrayOutputStream();
    Server server;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(shown, true));
        // A new folder for each test, so no config.yml left by an earlier test is read.
        server = new Server(Files.createTempDirectory("disposal").toFile());
        server.run("op Steve");
    }

    // What was shown since the last call, with the lines.
    String run(String... lines) throws Exception {
        for (String line : lines) {
            server.run(line);
        }
        // The first call also returns anything printed during start.
        String text = shown.toString();
        shown.reset();
        return text;
    }

    void edit(String from, String to) throws Exception {
        var config = server.folder.toPath().resolve("plugins/Disposal/config.yml");
        // String.replace changes every occurrence, so edit("true", "false") flips each true in the
        // file.
        Files.writeString(config, Files.readString(config).replace(from, to));
    }

    @Test
    public void enable() throws Exception {
        StringBuilder severe = new StringBuilder();
        // Records below SEVERE pass; a severe one has its message appended and is dropped, since
        // append never returns null.
        Logger.getLogger("Disposal").setFilter(r -> r.getLevel() != Level.SEVERE || severe.append(r.getMessage()) == null);
        new Server(server.folder);
        assertEquals("", severe.toString());
        // With the config's version lowered from 1.1 to 1.0, the next enable must log a severe
        // message containing Please update.
        edit("version: 1.1", "version: 1.0");
        new Server(server.folder);
        assertTrue(severe.toString().contains("Please update"));
    }

    @Test
    public void disposal() throws Exception {
        // Alex is no operator and the console is no Player, so both are refused.
        assertEquals("[Steve] opened \"§8Disposal\" (54 slots)\n[Steve] hears BLOCK_CHEST_OPEN volume 1.0 pitch 1.0\n"
                + "[Steve] §6Disposal opened.\n[Alex] §cNo permission.\n[Console] §cPlayers only.\n",
                run("Steve /disposal", "Alex /disposal", "Console /disposal"));
    }

    @Test
    public void info() throws Exception {
        assertTrue(run("Steve /disposal info").contains("§fv1.1§8"));
    }

    @Test
    public void reload() throws Exception {
        edit("Disposal opened", "Emptied");
        edit("[disposal]", "[trash]");
        edit("[Disposal]", "[Trash]");
        edit("true", "false");
        assertTrue(run("Steve /disposal reload", "Steve /disposal", "Steve sign [trash]")
                .contains("slots)\n[Steve] §6Emptied.\n[Steve] §6Disposal sign created.\nsign: §1[Trash] |"));
    }

    @Test
    public void usage() throws Exception {
        // The usage line echoes the label as typed, while Server lowercases only the command name.
        assertEquals("[Steve] §cUsage: /DISPOSAL [info/reload]\n[Steve] §cUsage: /disposal [info/reload]\n",
                run("Steve /DISPOSAL foo", "Steve /disposal a b"));
    }

    @Test
    public void signCreation() throws Exception {
        assertEquals("[Steve] §6Disposal sign created.\n" + SIGN + "sign: [disposal] |  |  | \n",
                run("Steve sign [DISPOSAL]", "Alex sign [disposal]"));
    }

    @Test
    public void signBreaking() throws Exception {
        run("Steve sign [disposal]");
        // Server.run made the block SIGN, so this checks that breaking a wall sign is handled the
        // same way.
        server.block.type = Material.WALL_SIGN;
        assertEquals("[Alex] §cNo permission.\n" + SIGN + "[Steve] §6Disposal sign removed.\nblock: AIR\n"
                + "sign: x |  |  | \nblock: AIR\n", run("Alex break", "Steve break", "Alex sign x", "Alex break"));
    }

    @Test
    public void signClick() throws Exception {
        run("Steve sign [disposal]");
        PlayerInteractEvent left = new PlayerInteractEvent();
        left.action = Action.LEFT_CLICK_BLOCK;
        // A left click with a null player must be ignored before the player is used, or the
        // reflective call fails.
        server.callEvent(left, null);
        assertTrue(run("Alex click").startsWith("[Alex] opened"));
        // Once the sign reads x, a click opens nothing.
        assertEquals("sign: x |  |  | \nsign: x |  |  | \n", run("Alex sign x", "Alex click"));
    }
}
