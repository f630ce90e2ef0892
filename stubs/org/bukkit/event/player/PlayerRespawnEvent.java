// Stand-in for Bukkit's org.bukkit.event.player.PlayerRespawnEvent: by default one comes back where one stood.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent {
    private final Player player;
    private Location respawnLocation;

    public PlayerRespawnEvent(Player player) {
        this.player = player;
        // Defaults to where the player stands; Bukkit's event defaults to the bed or world spawn.
        respawnLocation = player.getLocation();
    }
    public Player getPlayer() { return player; }
    public Location getRespawnLocation() { return respawnLocation; }
    public void setRespawnLocation(Location respawnLocation) { this.respawnLocation = respawnLocation; }
}
