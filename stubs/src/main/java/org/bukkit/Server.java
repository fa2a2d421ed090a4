// Stand-in for a Minecraft server, Bukkit's Server and PluginManager: enables the plugin, runs console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public final File folder;
    public final Set<String> ops = new HashSet<>();
    public final Block block = new Block();
    private Listener listener;
    public final JavaPlugin plugin;

    public Server(File folder) throws ReflectiveOperationException {
        this.folder = folder;
        Bukkit.server = this;
        String main = new FileConfiguration(() -> getClass().getResourceAsStream("/plugin.yml")).getString("main");
        plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    /**
     * Returns the server itself, where Bukkit gives a separate PluginManager.
     */
    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Keeps only the last listener and ignores the plugin, whereas Bukkit registers every
        // listener it is given.
        this.listener = listener;
    }

    // Hands the player's event on the block to the listener's handlers for it.
    public <E extends Event> E callEvent(E event, Player player) throws ReflectiveOperationException {
        event.player = player;
        event.block = block;
        // Every matching handler runs in reflection order, ignoring priority and ignoreCancelled,
        // unlike Bukkit.
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                m.invoke(listener, event);
            }
        }
        return event;
    }

    public Inventory createInventory(Player owner, int size, String title) {
        // The owner is dropped, whereas Bukkit keeps it as the inventory's holder.
        return new Inventory(size, title);
    }

    // Runs one console line, as the README lists them.
    public void run(String line) throws ReflectiveOperationException {
        String[] w = line.split(" ", 3);
        String rest = w.length > 2 ? w[2] : "";
        if (w[0].equals("op")) {
            ops.add(w[1]);
            return;
        }
        CommandSender sender = w[0].equals("Console") ? () -> "Console" : new Player(w[0]);
        if (w[1].startsWith("/")) {
            String label = w[1].substring(1);
            plugin.onCommand(sender, new Command(label.toLowerCase()), label, rest.isEmpty() ? new String[0] : rest.split(" "));
        } else {
            Player player = (Player) sender;
            if (w[1].equals("sign")) {
                block.type = Material.SIGN;
                SignChangeEvent event = new SignChangeEvent();
                event.lines[0] = rest;
                block.state = new Sign(callEvent(event, player).lines);
            } else if (w[1].equals("click")) {
                callEvent(new PlayerInteractEvent(), player);
            } else if (w[1].equals("break") && !callEvent(new BlockBreakEvent(), player).cancelled) {
                block.type = Material.AIR;
                block.state = null;
            }
            System.out.println(block.state != null ? "sign: " + String.join(" | ", block.state.lines()) : "block: " + block.type);
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server(new File("."));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            server.run(in.nextLine());
        }
    }
}
