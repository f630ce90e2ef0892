// Stand-in for Bukkit's org.bukkit.entity.Player: its teleports are printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private Location location;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }
    public String getDisplayName() { return getName(); }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    /**
     * Always returns true here; Bukkit returns false when the teleport event is cancelled.
     */
    public boolean teleport(Location location) {
        this.location = location;
        System.out.println(getName() + " is at " + location);
        return true;
    }
}
