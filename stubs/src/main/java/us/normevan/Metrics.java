/*
 * Stand-in for the plug-in statistics client, which no registry serves; its statistics server can't be
 * reached either, so start() only logs what it would report.
 */
package us.normevan;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	private final PluginDescriptionFile description;

	public Metrics(JavaPlugin plugin) throws IOException {
		description = plugin.getDescription();
	}

	public void start() {
		Logger.getLogger("Minecraft").info("Metrics would report " + description.getName() + " " + description.getVersion());
	}
}
