// Stand-in for Bukkit's org.bukkit.command.ConsoleCommandSender.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
    public ConsoleCommandSender() { super("console"); }
}
