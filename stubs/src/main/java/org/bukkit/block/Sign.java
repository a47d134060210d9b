// Stand-in for the server API.
package org.bukkit.block;

public class Sign {
	private final String[] lines = { "", "", "", "" };

	public String[] getLines() {
		return lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	/**
	 * The change shows at once, while Bukkit's sign state needs update() to reach the world.
	 */
	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
