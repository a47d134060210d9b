// Stand-in for the server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.PigZombie;

public class World {
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<PigZombie> entities = new ArrayList<PigZombie>();

	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block());
		}
		return blocks.get(key);
	}

	/** Pig zombies are the only entities the plug-in spawns. */
	public PigZombie spawnEntity(Location location, EntityType type) {
		// Builds a PigZombie whatever type is asked, where Bukkit returns an entity of that type.
		PigZombie entity = new PigZombie(type, location);
		entities.add(entity);
		return entity;
	}

	public List<PigZombie> getEntities() {
		return entities;
	}
}
