// Bukkit API stand-in.
package org.bukkit.event.entity;

public class EntityDamageByEntityEvent {

	private final Object damager;
	private final Object entity;

	/**
	 * Takes no cause or damage, unlike Bukkit's.
	 */
	public EntityDamageByEntityEvent(Object damager, Object entity) {
		this.damager = damager;
		this.entity = entity;
	}

	public Object getDamager() {
		return damager;
	}

	public Object getEntity() {
		return entity;
	}
}
