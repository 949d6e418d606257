// Stand-in for Bukkit: only what EasyPrefix calls.
package org.bukkit.command;

public class Command {
}
