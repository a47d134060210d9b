// Stand-in for the server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

public class PigZombie {
	private final EntityType type;
	private final Location location;
	private final EntityEquipment equipment = new EntityEquipment();
	private String customName;
	private boolean customNameVisible;
	private Player target;

	public PigZombie(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}

	public Player getTarget() {
		return target;
	}

	/**
	 * Takes a Player only, where Bukkit's setTarget takes any LivingEntity.
	 */
	public void setTarget(Player target) {
		this.target = target;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	@Override
	public String toString() {
		return type + " '" + customName + "' name shown: " + customNameVisible + ", at " + location
				+ ", target: " + (target == null ? null : target.getName()) + ", " + equipment;
	}
}
