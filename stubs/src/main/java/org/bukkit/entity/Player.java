// Stand-in for the server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	private float exp;

	public Player(String name, Location location) {
		super(name, false);
		this.location = location;
	}

	/**
	 * Always the name here; Bukkit's display name can be set apart from it.
	 */
	public String getDisplayName() {
		return getName();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}
}
