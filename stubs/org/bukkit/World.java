// Stand-in for Bukkit's org.bukkit.World: its sounds and particles are printed.
package org.bukkit;

public class World {
    private final String name;

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    /**
     * Only prints; volume, pitch and the particle offsets below are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + location);
    }
    public void spawnParticle(Particle particle, Location location, int count, double dx, double dy, double dz) {
        System.out.println(count + " " + particle + " particles at " + location);
    }
}
