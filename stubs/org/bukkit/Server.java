// Stand-in for a Minecraft server that runs Bukkit plug-ins: it loads the plug-in that plugin.yml names and hands
// it what players and the console do, read a line at a time until "stop" (the lines are in README.md).
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        new Server().run(new File("plugins"), new BufferedReader(new InputStreamReader(System.in)));
    }

    public Server getPluginManager() { return this; }
    /**
     * The plugin argument is ignored here; Bukkit ties each registration to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    private void call(Object event) throws Exception {
        for (Listener listener : listeners)
            for (Method m : listener.getClass().getMethods())
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
                    m.invoke(listener, event);
    }

    public void run(File plugins, BufferedReader in) throws Exception {
        Bukkit.players.clear();
        Bukkit.worlds.clear();
        Bukkit.worlds.put("world", new World("world"));
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(plugins, yml.getString("name")));
        plugin.onEnable();
        for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
            String[] w = line.trim().split(" +");
            if (w.length > 1 && w[1].startsWith("/")){
                CommandSender sender = w[0].equals("console") ? Bukkit.getConsoleSender() : Bukkit.players.get(w[0]);
                String label = w[1].substring(1);
                // The return value of onCommand is ignored here; Bukkit sends the command's usage
                // text from plugin.yml when it returns false.
                if (yml.contains("commands." + label))
                    plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(w, 2, w.length));
                else
                    sender.sendMessage("Unknown command.");
            }else if (w[0].equals("respawn")){
                PlayerRespawnEvent event = new PlayerRespawnEvent(Bukkit.players.get(w[1]));
                call(event);
                event.getPlayer().teleport(event.getRespawnLocation());
            }else if (w[0].equals("join") || w[0].equals("move")){
                Location at = new Location(Bukkit.worlds.computeIfAbsent(w[2], World::new),
                        Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]));
                if (w.length > 7){
                    at.setPitch(Float.parseFloat(w[6]));
                    at.setYaw(Float.parseFloat(w[7]));
                }
                Player p = new Player(w[1], at);
                if (w[0].equals("move")){
                    Bukkit.players.replace(w[1], p);
                }else{
                    Bukkit.players.put(w[1], p);
                    call(new PlayerJoinEvent(p));
                }
            }
        }
        plugin.onDisable();
    }
}
