// Stand-in for the server API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Eight of Bukkit's colour and format codes only; Bukkit has many more.
	 */
	BLACK('0'), DARK_RED('4'), GOLD('6'), BLUE('9'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
