// Stand-in for Bukkit's org.bukkit.Sound.
package org.bukkit;

public enum Sound { ITEM_CHORUS_FRUIT_TELEPORT }
