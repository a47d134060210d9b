// Stand-in for the server API.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private Material type = Material.AIR;
	private Sign state;

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		state = type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign() : null;
	}

	/** The sign on this block, or null when it holds none. */
	public Sign getState() {
		return state;
	}
}
