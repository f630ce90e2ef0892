// Stand-in for Bukkit's org.bukkit.ChatColor: colour codes only.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    ;
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Unlike Bukkit, the code letter's case is kept here.
        return text.replaceAll(Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
