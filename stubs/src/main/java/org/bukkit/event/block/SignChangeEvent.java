// Stand-in for the server API.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

/** A player has written a sign; the sign takes the event's lines afterwards. */
public class SignChangeEvent {
	private final Player player;
	private final String[] lines;

	public SignChangeEvent(Player player, String[] lines) {
		this.player = player;
		this.lines = lines;
	}

	public Player getPlayer() {
		return player;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
