/*
 * Turns signs into disposal points and opens an empty 54-slot inventory for players who
 * right-click one or run the disposal command. All chat and sign text is read from the config into
 * string fields on enable and again on the reload subcommand, so handlers use cached values rather
 * than the config. A sign counts as a disposal sign when its first line matches the colored first
 * configured sign line; creation, breaking and use each check their own permission. The sound
 * settings are the exception and are read from the config each time an inventory opens.
 */
package lgz.disposal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

//  Change create/destroy/use messages in the config file.

public class Disposal extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        
        getLogger().info("Developed by ExampleDev, plugin page is on SpigotMC.org.");
        getLogger().info("Loading config...");
        // Copying defaults fills any keys missing from the server's config with the bundled
        // values.
        getConfig().options().copyDefaults(true);
        // Writes the bundled config to the data folder only when no file exists there yet.
        saveDefaultConfig();
        // Must run after the config is loaded, since every handler reads the cached message
        // fields.
        readMessages();

        //Version Control
        if( getConfig().getDouble("version") != 1.1 ){
            // The check compares the config's version with 1.1 exactly, so only the value 1.1
            // skips these warnings.
            getLogger().severe(" ");
            getLogger().severe("--------------------------------");
            getLogger().severe("Please update your config to version 1.1!");
            getLogger().severe("Failing to do so may cause errors.");
            getLogger().severe("--------------------------------");
            getLogger().severe(" ");
        }

        //registering events
        getLogger().info("Registering events...");
        // Registers this plugin as its own listener, so the three handlers below take effect.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        
        getLogger().info("Loaded succesfully!");
        
    }
    
    //Messages
    String disposalInvTitle, disposalOpened, noPermission, playersOnly, signCreated, signDestroyed, usage;
    /**
     * Cached config text; all of these fields stay stale until the reload subcommand calls
     * readMessages again.
     */
    String reloadingConfig, reloadConfigSuccess, sign, signLine1, signLine2, signLine3, signLine4;
    
    /**
     * Reads the message and sign fields on enable, and again on reload so that edits apply.
     */
    void readMessages() {
        disposalInvTitle = getConfig().getString("messages.disposalInvTitle");
        disposalOpened = getConfig().getString("messages.disposalOpened");
        
        noPermission = getConfig().getString("messages.noPermission");
        playersOnly = getConfig().getString("messages.playersOnly");
        signCreated = getConfig().getString("messages.signCreated");
        signDestroyed = getConfig().getString("messages.signDestroyed");
        usage = getConfig().getString("messages.usage");
        reloadingConfig = getConfig().getString("messages.reloadingConfig");
        reloadConfigSuccess = getConfig().getString("messages.reloadConfigSuccess");
        
        sign = getConfig().getString("signs.sign");
        signLine1 = getConfig().getString("signs.signLine1");
        signLine2 = getConfig().getString("signs.signLine2");
        signLine3 = getConfig().getString("signs.signLine3");
        signLine4 = getConfig().getString("signs.signLine4");
    }
    
    //sign create and destroy
    @EventHandler()
    public void onSignChange(SignChangeEvent e) {
        
        // Only the typed trigger text is compared raw and ignoring case; the replacement lines are
        // colored, so an edited sign's first line becomes color(signLine1), which is what the
        // break and click handlers look for.
        if (e.getLine(0).equalsIgnoreCase(sign) && e.getPlayer().hasPermission("disposal.signs.create")) {
            
            e.getPlayer().sendMessage(color(signCreated));
            e.setLine(0, color(signLine1));
            e.setLine(1, color(signLine2));
            e.setLine(2, color(signLine3));
            e.setLine(3, color(signLine4));
            
        }
        
    }
    
    @EventHandler()
    public void signDestroy(BlockBreakEvent e) {
        
        // Only standing and wall sign blocks are checked, so the cast to Sign below matches the
        // block type.
        if (e.getBlock().getType() == Material.SIGN || e.getBlock().getType() == Material.WALL_SIGN) {
            Sign sign = (Sign) e.getBlock().getState();
            String[] ln = sign.getLines();
            
            // A sign counts as a disposal sign only when its first line still matches the current
            // colored signLine1, so changing that line in the config makes older signs plain.
            if (ln[0].equalsIgnoreCase(color(signLine1))) {
                if (!e.getPlayer().hasPermission("disposal.signs.destroy")) {
                    e.getPlayer().sendMessage(color(noPermission));
                    // Cancelling keeps the sign in place for players without the destroy
                    // permission.
                    e.setCancelled(true);
                } else {
                    e.getPlayer().sendMessage(color(signDestroyed));
                }
            }
        }
    }
    
    //open disposal by sign
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        
        // This also guarantees that a block was clicked, so the call to getClickedBlock below has
        // a block to return.
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        
        // Checking the block state rather than the material covers every sign variant.
        if (e.getClickedBlock().getState() instanceof Sign) {
            Player p = e.getPlayer();
            Sign s = (Sign) e.getClickedBlock().getState();
            
            if (s.getLine(0).equalsIgnoreCase(color(signLine1))) {
                
                if (!p.hasPermission("disposal.signs.use")) {
                    p.sendMessage(color(noPermission));
                } else {
                    openDisposal(p);
                }
            }
        }
    }
    
    //Open disposal
    public void openDisposal(Player p) {
        
        // Each call builds a new six-row inventory that is not stored anywhere in this class, so
        // items put in it are not kept here once it closes.
        Inventory disposalInv = Bukkit.getServer().createInventory(p, 54, color(disposalInvTitle));
        
        p.openInventory(disposalInv);
        // The sound plays before the chat message, and only if enabled in the config.
        sound(p);
        p.sendMessage(color(disposalOpened));
    }
    
    //sounds
    public void sound(Player p) {
        // The sound keys are read live instead of being cached, so their edits apply without a
        // reload.
        if (getConfig().getBoolean("sound.enabled")) {
            
            String soundID = getConfig().getString("sound.id");
            double soundVol = getConfig().getDouble("sound.volume");
            double soundPitch = getConfig().getDouble("sound.pitch");
            
            // The id must be the name of a Sound constant; volume and pitch are narrowed from
            // double to float.
            p.playSound(p.getLocation(), Sound.valueOf(soundID), (float) soundVol, (float) soundPitch);
        }
    }
    
    //Command
    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        
        if (cmd.getName().equalsIgnoreCase("disposal")) {
            // Console and command blocks get the playersOnly message because the disposal
            // inventory needs a player.
            if (!(s instanceof Player)) {
                s.sendMessage(color(playersOnly));
                return true;
            }
            
            if (!s.hasPermission("disposal.command")) {
                s.sendMessage(color(noPermission));
                return true;
            }
            
            // With no arguments the player's inventory opens; "info" and "reload" are the only
            // single arguments with their own actions.
            if (args.length == 0) {
                openDisposal((Player) s);
                return true;
            } else if (args.length == 1) {
                
                if (args[0].equalsIgnoreCase("info")) {
                    // @formatter:off
                    s.sendMessage(color("&8&m         &6&l Disposal &fv" + getDescription().getVersion() + "&8 &m         &r"));
                    s.sendMessage(color(""));
                    s.sendMessage(color("&8 - &6/disposal [info/reload]&f Open disposal, plugin info or reload config."));
                    s.sendMessage(color(""));
                    s.sendMessage(color("&f   Developer: &6ExampleDev"));
                    s.sendMessage(color("&f   Thanks for using the plugin!"));
                    s.sendMessage(color("&8&m                                           "));
                    // @formatter:on
                    return true;
                }
                
                else if (args[0].equalsIgnoreCase("reload")) {
                    // This message is sent before the reload, so it still uses the old text.
                    s.sendMessage(color(reloadingConfig));
                    reloadConfig();
                    // Without this step the fields would keep the old text even though the config
                    // was reloaded.
                    readMessages();
                    s.sendMessage(color(reloadConfigSuccess));
                    return true;
                }
                
                else {
                    // The %command% placeholder becomes the label the player typed, for example
                    // disposal for /disposal xyz.
                    s.sendMessage(color(usage).replaceAll("%command%", label));
                    return true;
                }
            } else {
                // Two or more arguments get the same usage message as an unknown single argument.
                s.sendMessage(color(usage).replaceAll("%command%", label));
                return true;
            }
        } else {
            // Returning false for a command this class does not handle lets the server send that
            // command's usage.
            return false;
        }
    }
    
    /**
     * Turns & codes into section-sign colour codes, so "&6Hi" becomes gold "Hi".
     */
    public String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
