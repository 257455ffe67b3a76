// Bukkit API stand-in.
package org.bukkit;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Server getPluginManager() {
		return server;
	}

	/**
	 * Prints to stdout; Bukkit's messages online players.
	 */
	public static void broadcastMessage(String message) {
		System.out.println(message);
	}
}
