// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Holds only four of Bukkit's colours.
	 */
	AQUA, GREEN, RED, YELLOW;

	@Override
	public String toString() {
		return "\u00a7" + "bace".charAt(ordinal());
	}
}
