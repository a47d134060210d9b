// Stand-in for the server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * No from or to location, unlike Bukkit's event.
 */
public class PlayerMoveEvent {
	private final Player player;
	private boolean cancelled;

	public PlayerMoveEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
