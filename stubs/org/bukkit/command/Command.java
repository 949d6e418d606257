// Bukkit stand-in: only what EasyPrefix calls.
package org.bukkit.command;

public class Command {
}
