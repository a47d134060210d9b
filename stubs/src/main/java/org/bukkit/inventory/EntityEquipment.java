// Stand-in for the server API.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

/** What an entity wears and holds, by slot: helmet, chestplate, leggings, boots, hand. */
public class EntityEquipment {
	private final Map<String, ItemStack> items = new LinkedHashMap<String, ItemStack>();
	private final Map<String, Float> dropChances = new LinkedHashMap<String, Float>();

	/**
	 * A lookup by slot name, which Bukkit's EntityEquipment lacks; an empty slot gives null.
	 */
	public ItemStack get(String slot) {
		return items.get(slot);
	}

	/**
	 * Null until set, where Bukkit's drop-chance getters return a float.
	 */
	public Float getDropChance(String slot) {
		return dropChances.get(slot);
	}

	public void setHelmet(ItemStack item) {
		items.put("helmet", item);
	}

	public void setChestplate(ItemStack item) {
		items.put("chestplate", item);
	}

	public void setLeggings(ItemStack item) {
		items.put("leggings", item);
	}

	public void setBoots(ItemStack item) {
		items.put("boots", item);
	}

	public void setItemInHand(ItemStack item) {
		items.put("hand", item);
	}

	public void setHelmetDropChance(float chance) {
		dropChances.put("helmet", chance);
	}

	public void setChestplateDropChance(float chance) {
		dropChances.put("chestplate", chance);
	}

	public void setLeggingsDropChance(float chance) {
		dropChances.put("leggings", chance);
	}

	public void setBootsDropChance(float chance) {
		dropChances.put("boots", chance);
	}

	public void setItemInHandDropChance(float chance) {
		dropChances.put("hand", chance);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, ItemStack> item : items.entrySet()) {
			text.append(text.length() == 0 ? "" : ", ").append(item.getKey()).append(": ").append(item.getValue())
					.append(" drop chance ").append(dropChances.get(item.getKey()));
		}
		return text.toString();
	}
}
