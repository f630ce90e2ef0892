// Stand-in for Bukkit's org.bukkit.Particle.
package org.bukkit;

public enum Particle { PORTAL }
