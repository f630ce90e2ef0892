/*
 * Bukkit plugin that keeps one spawn location in memory and sends players to it. Players are sent
 * there on respawn or join when those options are on, and through /spawn, which moves the sender
 * or a named online player; /setspawn records the sender's position. onEnable registers the event
 * handlers, writes the default config, reads the option flags and then builds the cached spawn.
 * Events and commands share the spawn field and the flags read at enable time. Console and chat
 * messages share one prefix and use & color codes.
 */
package com.zalrodex.ApexSpawn;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin is also its own listener, so one instance handles both commands and events.
 */
public class Main extends JavaPlugin implements Listener{
    
    /*********************************************************************************
    / PRIVATE VARIABLES
    /********************************************************************************/
    private boolean onRespawn = false;
    private boolean onJoin = false;
    private boolean useParticles = false;
    private boolean useSounds = false;
    private boolean usePitchYaw = false;
    private boolean useSnap = false;
    /**
     * Null until UpdateSpawn runs; rebuilt from config on enable and after each /setspawn.
     */
    private Location spawn;
    /**
     * Prepended to every console line and player message before the & codes are translated.
     */
    private String tag = "&e[&9ApexSpawn&e] ";
    
    /*********************************************************************************
    / ENABLE PLUGIN
    /********************************************************************************/
    @Override
    public void onEnable() {
        try{            
            // Registering this instance routes PlayerRespawnEvent and PlayerJoinEvent to the
            // handlers below.
            getServer().getPluginManager().registerEvents(this, this);
            ColorLog("&eRegistered &9plugin events!");
        }catch(Exception err){
            ColorLog("&cCould not register events!");
        }
        
        // Each setup step has its own try, so a failure in one still lets the later steps run.
        try{
            ColorLog("&9Checking for config..");
            // Copies the bundled config.yml only if no config file exists yet.
            saveDefaultConfig();
        }catch(Exception err){
            ColorLog("&cCould not save config defaults!");
        }
        
        try{
            ColorLog("&9Loading config..");
            // A missing key reads as false, which leaves that feature off.
            onRespawn = getConfig().getBoolean("ApexSpawn.Options.ForceTeleport.onRespawn");
            onJoin = getConfig().getBoolean("ApexSpawn.Options.ForceTeleport.onJoin");
            useParticles = getConfig().getBoolean("ApexSpawn.Options.useParticles");
            useSounds = getConfig().getBoolean("ApexSpawn.Options.useSounds");
            usePitchYaw = getConfig().getBoolean("ApexSpawn.Options.usePitchYaw");
            useSnap = getConfig().getBoolean("ApexSpawn.Options.useSnap");
            // Must come after the flags are read, because UpdateSpawn applies useSnap and
            // usePitchYaw while building the location.
            UpdateSpawn();
            ColorLog("&eLoaded config!");
        }catch(Exception err){
            ColorLog("&c" + err.getMessage());
        }
        //End onEnable
    }
    
    private void UpdateSpawn(){
        // The saved world name is resolved against the server's loaded worlds.
        World world = Bukkit.getWorld(getConfig().getString("ApexSpawn.Spawn.World"));
        double x = getConfig().getDouble("ApexSpawn.Spawn.X");
        double y = getConfig().getDouble("ApexSpawn.Spawn.Y");
        double z = getConfig().getDouble("ApexSpawn.Spawn.Z");
        float pitch = (float) getConfig().getDouble("ApexSpawn.Spawn.Pitch");
        float yaw = (float) getConfig().getDouble("ApexSpawn.Spawn.Yaw");

        // Built without pitch and yaw, so both stay 0 unless usePitchYaw copies them in below.
        this.spawn = new Location(world, x, y, z);
        
        if (this.useSnap){
            // Centers the spot on its block, e.g. x 12.73 gives 12 + .5 = 12.5, and x -3.2 gives
            // -4 + .5 = -3.5; Y is left as saved.
            spawn.setX(Math.floor(x) + .5);
            spawn.setZ(Math.floor(z) + .5);
        }
        
        if (this.usePitchYaw){
            spawn.setPitch(pitch);
            spawn.setYaw(yaw);
        }
    }
    
    /*********************************************************************************
    / DISABLE
    /********************************************************************************/
    @Override
    public void onDisable() {
        ColorLog("&9Thanks for using &eApexSpawn&9!");
    }
    
    /*********************************************************************************
    / COLORING / CONSOLE LOGGING
    /********************************************************************************/
    private String ColorString(String s){
        return ChatColor.translateAlternateColorCodes('&', s);
    }
    private void ColorLog(String s){
        // Applying the color codes after joining means the tag's codes are translated too.
        Bukkit.getConsoleSender().sendMessage(ColorString(tag + s));
    }
    
    /*********************************************************************************
    / EVENT handling
    /********************************************************************************/
    @EventHandler
    public void onRespawn(PlayerRespawnEvent e){
        if (this.onRespawn){
            // Sets where the player will respawn instead of teleporting them, so no sound or
            // particles play on this path.
            e.setRespawnLocation(spawn);
            e.getPlayer().sendMessage(ColorString(tag + "&9You were teleported to &espawn&9!"));
        }
    }
    
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        if (this.onJoin){
            // Joining players take the full teleport path, with effects and a message.
            SendToSpawn(e.getPlayer());
        }
    }
    
    /*********************************************************************************
    / USE SOUNDS AND PARTICLES
    /********************************************************************************/
    private void DoSounds(Player p){
        if (this.useSounds){
            // Played at the player's current location at half volume and normal pitch.
            p.getWorld().playSound(p.getLocation(), Sound.ITEM_CHORUS_FRUIT_TELEPORT, .5f, 1);
        }
    }
    
    private void DoParticles(Player p){
        if (this.useParticles){
            // 50 portal particles scattered up to 1 block from the player on each axis.
            p.getWorld().spawnParticle(Particle.PORTAL, p.getLocation(), 50, 1.0, 1.0, 1.0);
        }
    }
    
    /*********************************************************************************
    / SEND PLAYER TO SPAWN
    /********************************************************************************/
    private void SendToSpawn(Player p){
        // Effects run once before the teleport at the departure point and once after it at the
        // arrival point, since getLocation changes in between.
        DoSounds(p);
        DoParticles(p);
        p.teleport(spawn);
        DoSounds(p);
        DoParticles(p);
        p.sendMessage(ColorString(tag + "&9You were teleported to &espawn&9!"));
    }
    
    /*********************************************************************************
    / ONE COMMAND HANDLER for : /setspawn and /spawn
    /********************************************************************************/
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players can set the spawn; other senders get true with nothing changed.
        if (command.getName().equalsIgnoreCase("setspawn")) {
            if (sender instanceof Player){
                Player p = (Player)sender;
                Location playerLocation = p.getLocation();
                
                try{
                    // Pitch and yaw are always saved, even with usePitchYaw off. Saving comes
                    // before UpdateSpawn so the cached spawn matches the file, with snapping
                    // applied.
                    getConfig().set("ApexSpawn.Spawn.World", playerLocation.getWorld().getName());
                    getConfig().set("ApexSpawn.Spawn.X", playerLocation.getX());
                    getConfig().set("ApexSpawn.Spawn.Y", playerLocation.getY());
                    getConfig().set("ApexSpawn.Spawn.Z", playerLocation.getZ());
                    getConfig().set("ApexSpawn.Spawn.Pitch", playerLocation.getPitch());
                    getConfig().set("ApexSpawn.Spawn.Yaw", playerLocation.getYaw());
                    saveConfig();
                    UpdateSpawn();
                    
                    ColorLog("&eSet the spawn!");
                    p.sendMessage(ColorString(tag + "&eSpawn set."));
                    if (this.useSounds)
                        DoSounds(p); 
                    if (this.useParticles)
                        DoParticles(p);
                    
                }catch (Exception err){
                    ColorLog("&cCould not set spawn.");
                    p.sendMessage(ColorString(tag + "&cCould not set the spawn."));
                }
            }
            return true;
            
        }else if (command.getName().equalsIgnoreCase("spawn")) {
            
            if (sender instanceof Player){
                Player p = (Player)sender;
                
                // With no arguments a player sender is sent to spawn.
                if (args.length == 0){
                    SendToSpawn(p);
                }
            }
            
            // With one argument any sender, console included, can send online players by name,
            // matched without regard to case. The loop does not stop at the first match, so every
            // matching player is sent.
            if (args.length == 1){
                String input = args[0];
                boolean sent = false;
                for(Player pp : Bukkit.getOnlinePlayers()) { 
                    if (pp.getName().equalsIgnoreCase(input)){
                        SendToSpawn(pp);
                        sender.sendMessage(ColorString(this.tag + "&9Sent &e" + pp.getDisplayName() + " &9to spawn!"));
                        sent = true;
                    }
                }
                // The sender is told only when no online player matched the name.
                if (!sent)
                    sender.sendMessage(ColorString(this.tag + "&cCould not find anyone with the name &e" + 
                            input + "&c.."));                   
            }
            
            if (sender instanceof ConsoleCommandSender){
            }
            
            // Returns true for every /spawn call, including ones with two or more arguments, so
            // Bukkit never shows the usage text.
            return true;
        } 
        
        // Returning false for any other command makes Bukkit show that command's usage message.
        return false; 
        
    } // end onCommand
    
}
