// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Player implements CommandSender {

	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Only fires a death event at zero or below and ignores other values, which Bukkit would
	 * store.
	 */
	public void setHealth(double health) {
		if (health <= 0) {
			Bukkit.getServer().callEvent(new PlayerDeathEvent(this));
		}
	}
}
