/*
 * Tracks which players are in combat and ends each tag after a fixed number of seconds. A
 * player-on-player hit puts both players' names in Time and starts one countdown task per newly
 * tagged name, kept in Task. Each task decrements its entry once a second and removes both map
 * entries at zero. Quitting while tagged kills the player, death clears the tag, and /ct reports
 * the seconds left.
 */
package me.js.ctag;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Seconds left per player name; a name is present only while tagged, so membership is the
	 * in-combat test used everywhere.
	 */
	private HashMap<String, Integer> Time; 
	/**
	 * Countdown task per tagged name, held so that death can cancel it.
	 */
	private HashMap<String, BukkitRunnable> Task;
	
	@Override
	public void onEnable(){
		Time = new HashMap<String, Integer>();
		Task = new HashMap<String, BukkitRunnable>();
		Bukkit.getServer().getLogger().info("[LiteTag] Loaded");
		// Registering this plugin as its own listener is what makes the @EventHandler methods run.
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable(){ 
		Bukkit.getServer().getLogger().info("[LiteTag] Disabled");
	}

	 final String logout = ChatColor.AQUA + "You Are Out Of Combat!";
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
	String p = e.getPlayer().getName();
	Player player = e.getPlayer();

	// Only tagged players are killed on quit and announced to everyone.
	if (Time.containsKey(p)) {
		player.setHealth(0);
		Bukkit.broadcastMessage(ChatColor.RED + p + " Has Logged Out In Combat");
	}
	}
	
	@EventHandler
	public void hit(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player) {
			Player hitter = (Player) event.getDamager();
			if (event.getEntity() instanceof Player){
			Player victim = (Player) event.getEntity();
			final String name = victim.getName();
			final String hitterName = hitter.getName();

			// A task starts only for a name not yet in Time, so repeated hits never stack timers.
			if (!Time.containsKey(hitterName)) {
			hitter.sendMessage(ChatColor.YELLOW + "You Are Now Tagged In Combat");
			Hitter(hitter, hitterName);
			}
			if (!Time.containsKey(name)) {
			victim.sendMessage(ChatColor.YELLOW + "You Are Now Tagged In Combat");
			Victim(victim, name);
			}
			// These run after Hitter or Victim seed 50, so any hit leaves both at 30: a new tag
			// counts 29, 28 down to 0 and ends 30 seconds later.
			Time.put(name, 30);
			Time.put(hitterName, 30);
		}
		}
	}
	
	/**
	 * Same countdown as Hitter; only the player sent the end message differs.
	 */
	public void Victim(final Player victim, final String name) {
		Time.put(name, 50);
		// Counts the remaining combat time down once per second
		Task.put(name, new BukkitRunnable() {
			public void run() {

			Time.put(name, Time.get(name)-1);
			if (Time.get(name) == 0) {
			Time.remove(name);
			victim.sendMessage(ChatColor.AQUA +  "Your No Longer In Combat!");
			Task.remove(name);
			this.cancel();
			}}
			});
			// Delay and period of 20 ticks give one decrement per second at the normal tick rate.
			Task.get(name).runTaskTimer(this, 20, 20);
	}
	  @Override
	  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
	  	if(!(sender instanceof Player)){
	  		sender.sendMessage(ChatColor.RED + "Only players can do this.");
	  		return true;
	  }
	  	Player p = (Player) sender;
	  	  if(cmd.getName().equalsIgnoreCase("ct")){
	  		  if(Time.containsKey(p.getName())){
	  		  Integer tremain = Time.get(p.getName());
	  		  p.sendMessage(ChatColor.RED + "You Are In Combat " + tremain + " Seconds");
	  		  } else if(!Time.containsKey(p.getName())) {
	  		  p.sendMessage(ChatColor.GREEN + "You Are Not In Combat");
	  		  }
	  	  }
	    
		return true;
	  }
	  
	  
	public void Hitter(final Player hitter, final String name) {

		Time.put(name, 50);
		// Counts the remaining combat time down once per second
		Task.put(name, new BukkitRunnable() {
			public void run() {

			Time.put(name, Time.get(name)-1);
			if (Time.get(name) == 0) {
			Time.remove(name);
			hitter.sendMessage(ChatColor.AQUA +  "Your No Longer In Combat!");
			Task.remove(name);
			this.cancel();
			}
			}});
			Task.get(name).runTaskTimer(this, 20, 20);
}
	@EventHandler
	public void death(PlayerDeathEvent e){
		// Removing the entry and cancelling its task lets the player respawn untagged.
		if(this.Time.containsKey(e.getEntity().getName())){
			Time.remove(e.getEntity().getName());
			BukkitRunnable task = Task.remove(e.getEntity().getName());
			if (task != null) {
				task.cancel();
			}
		}
	}
}
