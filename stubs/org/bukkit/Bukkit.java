// Stand-in for Bukkit's org.bukkit.Bukkit: the stand-in Server's worlds and players.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
    static final Map<String, World> worlds = new LinkedHashMap<>();
    static final Map<String, Player> players = new LinkedHashMap<>();

    public static World getWorld(String name) { return worlds.get(name); }
    /**
     * Builds a new sender on each call; Bukkit returns the server's single console sender.
     */
    public static ConsoleCommandSender getConsoleSender() { return new ConsoleCommandSender(); }
    public static Collection<Player> getOnlinePlayers() { return players.values(); }
}
