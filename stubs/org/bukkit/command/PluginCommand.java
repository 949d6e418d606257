// Bukkit stand-in: only what EasyPrefix calls.
package org.bukkit.command;

public class PluginCommand extends Command {
	CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Calls the executor directly, whereas Bukkit's PluginCommand also checks the command
	 * permission and sends the usage text when onCommand returns false.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}

}
