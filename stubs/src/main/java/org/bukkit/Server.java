/*
 * Stand-in for the game server, which no registry serves. It does the host's part: loads a plug-in jar
 * as the host does, hands it typed commands and the events of its players, and runs ticks. A server
 * has one folder, which holds plugins/.
 */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final CommandSender console = new CommandSender("CONSOLE", true);

	public Server(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public File getFolder() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld() {
		return world;
	}

	public CommandSender getConsole() {
		return console;
	}

	/** Loads a plug-in jar in a class loader of its own, builds its main class and enables it. */
	public void load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			JavaPlugin.loading = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(JavaPlugin.loading.getMain()).newInstance();
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** The player of that name, who comes into being at 0 64 0 the first time it is named. */
	public Player getPlayer(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new Player(name, new Location(world, 0, 64, 0)));
		}
		return players.get(name);
	}

	/** Hands a typed command line to the plug-in whose plugin.yml declares its label. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		String label = words[0];
		for (JavaPlugin plugin : plugins) {
			if (plugin.getDescription().getCommands().containsKey(label.toLowerCase())) {
				return plugin.onCommand(sender, new Command(label.toLowerCase()), label,
						Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command: " + label);
		return false;
	}

	/** The player places a sign post and writes its lines; the sign keeps the lines the event leaves. */
	public Sign placeSign(Player player, int x, int y, int z, String... lines) {
		Block block = world.getBlockAt(x, y, z);
		block.setType(Material.SIGN_POST);
		Sign sign = block.getState();
		for (int i = 0; i < lines.length && i < 4; i++) {
			sign.setLine(i, lines[i]);
		}
		pluginManager.callEvent(new SignChangeEvent(player, sign.getLines()));
		return sign;
	}

	public void click(Player player, int x, int y, int z) {
		pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(x, y, z)));
	}

	/** The player tries to walk; tells whether the move was cancelled. */
	public boolean move(Player player) {
		PlayerMoveEvent event = new PlayerMoveEvent(player);
		pluginManager.callEvent(event);
		return event.isCancelled();
	}
}
