// Stand-in for the server API.
package org.bukkit.entity;

public enum EntityType {
	PIG_ZOMBIE
}
