// Stand-in for Bukkit's org.bukkit.Location: a place in a world and which way one faces there.
package org.bukkit;

public class Location {
    private final World world;
    private double x, y, z;
    private float pitch, yaw;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getPitch() { return pitch; }
    public float getYaw() { return yaw; }
    public void setX(double x) { this.x = x; }
    public void setZ(double z) { this.z = z; }
    public void setPitch(float pitch) { this.pitch = pitch; }
    public void setYaw(float yaw) { this.yaw = yaw; }

    /**
     * Prints the name and numbers separated by spaces, pitch before yaw; Bukkit's form is
     * Location{world=…,x=…}.
     */
    @Override
    public String toString() { return world.getName() + " " + x + " " + y + " " + z + " " + pitch + " " + yaw; }
}
