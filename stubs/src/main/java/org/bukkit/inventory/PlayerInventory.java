// Stand-in for the server API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<ItemStack>();

	/**
	 * Appends copies; Bukkit merges stacks and returns leftovers.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			contents.add(new ItemStack(item));
		}
	}

	public List<ItemStack> getContents() {
		return contents;
	}
}
