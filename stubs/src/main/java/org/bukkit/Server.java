// Minecraft server stand-in: runs plugin.yml's plugin on steps from standard input.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {

	private final ArrayList<Listener> listeners = new ArrayList<>();
	private final LinkedHashMap<BukkitRunnable, long[]> timers = new LinkedHashMap<>();

	/**
	 * Unlike Bukkit, whose Server is an interface with no main, this reads plugin.yml as Java
	 * properties, enables the plugin, then plays steps from standard input, each wait second being
	 * 20 ticks.
	 */
	public static void main(String[] args) throws Exception {
		Properties yml = new Properties();
		yml.load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		Server server = Bukkit.server = new Server();
		plugin.onEnable();
		LinkedHashMap<String, Player> players = new LinkedHashMap<>();
		Scanner in = new Scanner(System.in);
		while (in.hasNext()) {
			String step = in.next();
			if (step.equals("wait")) {
				for (int i = 20 * in.nextInt(); i > 0; i--) {
					server.tick();
				}
				continue;
			}
			String name = in.next();
			Player player = players.computeIfAbsent(name, Player::new);
			if (step.equals("hit")) {
				server.callEvent(new EntityDamageByEntityEvent(player, players.computeIfAbsent(in.next(), Player::new)));
			} else if (step.equals("cmd")) {
				String command = in.next();
				if (!plugin.onCommand(name.equals("console") ? System.out::println : player, new Command(command), command, new String[0])) {
					player.sendMessage("/" + command);
				}
			} else if (step.equals("quit")) {
				server.callEvent(new PlayerQuitEvent(players.remove(name)));
			} else if (step.equals("die")) {
				player.setHealth(0);
			}
		}
		plugin.onDisable();
	}

	private void tick() {
		for (BukkitRunnable task : new ArrayList<>(timers.keySet())) {
			long[] timer = timers.get(task);
			if (--timer[0] == 0) {
				timer[0] = timer[1];
				task.run();
			}
		}
	}

	public Logger getLogger() {
		// Gives the global logger rather than the server's own.
		return Logger.getGlobal();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	public void schedule(BukkitRunnable task, long delay, long period) {
		timers.put(task, new long[] {delay, period});
	}

	public void cancel(BukkitRunnable task) {
		timers.remove(task);
	}
}
