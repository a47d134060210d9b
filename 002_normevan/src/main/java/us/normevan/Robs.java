/*
 * Runs a sign-based store robbery game on a Bukkit server. An operator names a store with the
 * storename command, then writes a sign whose first line is [ROB], and onSign styles it with that
 * name and clears the pending name. Right-clicking a styled sign starts a robbery unless that
 * store is in storescooldown. The player is frozen through usernamesfrozen, which onPlayerMove
 * checks, and a task 300 ticks later either pays gold or gives a tissue and spawns hostile cops.
 * Both outcomes call Cooldownremove, which drops the store from the cooldown list after the
 * configured delay.
 */
package us.normevan;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Robs extends JavaPlugin implements Listener {

	/**
	 * Name written onto the next robbery sign; onCommand sets it and onSign clears it after each
	 * sign, so a second sign made without a new storename command gets an empty name.
	 */
	public String store = "input";

	private Logger log = Logger.getLogger("Minecraft");

	/**
	 * Holds the third-line text of each sign being robbed or cooling down, color code included, so
	 * signs showing the same store name share one cooldown entry.
	 */
	ArrayList<String> storescooldown = new ArrayList<String>();

	public boolean Gold = false;

	@SuppressWarnings("deprecation")
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.log.info(pdfFile.getName() + " Version: " + pdfFile.getVersion()
				+ " is now booted!");
		// Registering this instance as a listener is what lets onSign, onPlayerMove and
		// SignSetsClick receive events.
		getServer().getPluginManager().registerEvents(this, this);
		ConfigStart();

		// An IOException from starting Metrics is swallowed, so enabling still completes.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
		}

	}

	/**
	 * Writes defaults only when config.yml is absent, and an existing file is left as it is; any
	 * exception here is swallowed.
	 */
	public void ConfigStart() {

		try {
			File file = new File(getDataFolder(), "config.yml");
			getConfig();
			if (!file.exists()) {
				saveConfig();
				String minPath = "Reward.Gold.min";
				String maxPath = "Reward.Gold.max";
				String secondsPath = "Cooldown.Time.seconds";
				String copsSumPath = "Spawn.Cops.sum";
				String copsNamePath = "Spawn.Cops.name";

				getConfig().addDefault(copsNamePath, "Cop");
				getConfig().addDefault(copsSumPath, 2);
				getConfig().addDefault(minPath, 1);
				getConfig().addDefault(maxPath, 4);
				getConfig().addDefault(secondsPath, 600);

				// copyDefaults(true) makes the following save write the default values into the
				// file instead of keeping them only in memory.
				getConfig().options().copyDefaults(true);
				saveConfig();

			}

		} catch (Exception e) {

		}

	}

	public boolean onCommand(CommandSender theSender, Command cmd,
			String commandLabel, String[] args) {
		// Only an operator using the storename label is handled, but every call returns true, so
		// the server never shows the command's usage text.
		if ((theSender.isOp()) && (commandLabel.equalsIgnoreCase("storename"))) {
			// With no argument the name falls back to NoName; only the first argument is used, so
			// a name cannot contain spaces.
			if (args.length == 0) {
				store = "NoName";
				theSender.sendMessage("Your store name isn't included..");
			} else {
				store = args[0];
			}

			theSender.sendMessage(ChatColor.RED + "Store name set!");
			theSender.sendMessage(ChatColor.RED + "Create a sign now!");

		}
		return true;

	}

	public Material mats = Material.AIR;

	@EventHandler
	public void onSign(SignChangeEvent event) {
		Player player = event.getPlayer();

		// The typed first line is compared case-insensitively, so [rob] also qualifies; a
		// non-operator's sign gets NO. on its first line and is otherwise left unchanged.
		if (event.getLine(0).equalsIgnoreCase("[ROB]")) {
			if (!player.isOp()) {
				event.setLine(0, ChatColor.DARK_RED + "NO.");
				return;
			}
			// SignSetsClick matches these exact colored strings, so a color changed here must also
			// be changed there.
			event.setLine(0, ChatColor.BLUE + "[ROB]");
			event.setLine(1, ChatColor.RED + "Join");
			event.setLine(2, ChatColor.BLACK + store);

			store = "";
			player.sendMessage("Store name has been reset, please use /storename again!");

			player.sendMessage(ChatColor.GREEN + "[ROB] " + ChatColor.GREEN
					+ "You have created a robbery sign.");
		}
	}

	boolean frozen = false;

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		// Every player whose robbery is still pending is frozen, until its task removes them.
		if (usernamesfrozen.contains(event.getPlayer().getName())) {
			event.setCancelled(true);
		}
	}

	public String name = "";
	ArrayList<String> usernamesfrozen = new ArrayList<String>();
	public float Value = 1;
	public String storetorob = "";
	public String storeincooldown = "";
	/**
	 * Read once when the instance is created; a tick is a twentieth of a second, so 600 seconds
	 * becomes 12000 ticks.
	 */
	public int seconds = getConfig().getInt("Cooldown.Time.seconds");
	public int cooldownticks = seconds * 20;

	/**
	 * The delayed task runs on the main server thread, the same thread as the event handlers that
	 * read and add to the list.
	 */
	public void Cooldownremove(final String store) {
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		scheduler.scheduleSyncDelayedTask(this, new Runnable() {
			public void run() {
				// This removes the store whose robbery scheduled the task.
				storescooldown.remove(store);
			}
		}, cooldownticks);
	}

	/**
	 * Reward bounds are inclusive, and max must be at least min because the reward draw passes max
	 * - min + 1 to nextInt, which rejects a bound of zero or less.
	 */
	public int min = getConfig().getInt("Reward.Gold.min");
	public int max = getConfig().getInt("Reward.Gold.max");
	public int spawns = getConfig().getInt("Spawn.Cops.sum");
	public String copsname = getConfig().getString("Spawn.Cops.name");

	@EventHandler
	public void SignSetsClick(PlayerInteractEvent e) {

		Action a = e.getAction();
		Block b = e.getClickedBlock();
		Player player = e.getPlayer();
		String playername = player.getName();
		// The action is checked first because getClickedBlock is null for clicks in the air, and
		// only RIGHT_CLICK_BLOCK ensures b is set.
		if (a == Action.RIGHT_CLICK_BLOCK)
			if ((b.getType() == Material.SIGN_POST)
					|| (b.getType() == Material.WALL_SIGN)) {
				Sign sign = (Sign) e.getClickedBlock().getState();
				String[] lines = sign.getLines();

				// Only signs styled by onSign match, since the color codes are part of the
				// comparison.
				if (lines[0].equalsIgnoreCase(ChatColor.BLUE + "[ROB]")
						&& lines[1].equalsIgnoreCase(ChatColor.RED + "Join")) {

					if (storescooldown.contains(lines[2])) {

						e.getPlayer().sendMessage(
								ChatColor.GOLD
										+ "Still on cooldown, please wait for around: 10 minutes.");
						storeincooldown = lines[2];

					} else {

						if (a == Action.RIGHT_CLICK_BLOCK)
							if ((b.getType() == Material.SIGN_POST)
									|| (b.getType() == Material.WALL_SIGN)) {
								storetorob = sign.getLine(2);
								if (lines[0].equalsIgnoreCase(ChatColor.BLUE
										+ "[ROB]")
										&& lines[1]
												.equalsIgnoreCase(ChatColor.RED
														+ "Join")) {
									player.sendMessage(ChatColor.RED
											+ "Goodluck, cops have been notified.. 15 Seconds left..");
								}
								// The store is added before the task is scheduled, so a second
								// click during the 15-second wait is already refused as being on
								// cooldown.
								storescooldown.add(lines[2]);
								storeincooldown = lines[2];

								name = playername;
								// If a frozen player starts a second robbery on another store
								// within reach, the name is added twice; each task's remove drops
								// one copy, so the player stays frozen until both tasks finish.
								usernamesfrozen.add(playername);
								Value = 0;
								frozen = true;

								// outcome is decided after 300 ticks (15 seconds)
								BukkitScheduler scheduler = Bukkit
										.getServer().getScheduler();
								scheduler.scheduleSyncDelayedTask(this,
										new Runnable() {
											public void run() {
												Random r = new Random();
												// percent runs from 1 to 100; values 51 to 100 take
												// the failure branch, so a robbery fails half the
												// time.
												int percent = r
														.nextInt(100) + 1;

												if (percent > 50) {

													Value = 0.2f;

													frozen = false;
													usernamesfrozen.remove(playername);

													// The black armor is built once here and handed to
													// every cop spawned in the loop below.
													ItemStack helm = new ItemStack(
															Material.LEATHER_HELMET);
													LeatherArmorMeta meta = (LeatherArmorMeta) helm
															.getItemMeta();
													meta.setColor(Color.BLACK);
													helm.setItemMeta(meta);

													ItemStack leggings = new ItemStack(
															Material.LEATHER_LEGGINGS);
													LeatherArmorMeta leggingsMeta = (LeatherArmorMeta) helm
															.getItemMeta();
													leggingsMeta.setColor(Color.BLACK);
													leggings.setItemMeta(leggingsMeta);

													ItemStack boots = new ItemStack(
															Material.LEATHER_BOOTS);
													LeatherArmorMeta bootsMeta = (LeatherArmorMeta) helm
															.getItemMeta();
													bootsMeta.setColor(Color.BLACK);
													boots.setItemMeta(bootsMeta);

													ItemStack chest = new ItemStack(
															Material.LEATHER_CHESTPLATE);
													LeatherArmorMeta chestMeta = (LeatherArmorMeta) helm
															.getItemMeta();
													chestMeta
															.setColor(Color.BLACK);
													chest
															.setItemMeta(chestMeta);

													player.sendMessage(ChatColor.LIGHT_PURPLE
															+ "You tripped the alarm, run away!");
													// Consolation item whose lore quotes the sign's
													// third line as stored.
													ItemStack tissue = new ItemStack(
															Material.PAPER);
													World world = player
															.getWorld();
													Location loc = player
															.getLocation();

													ItemMeta tissueMeta = tissue
															.getItemMeta();
													tissueMeta.setDisplayName(ChatColor.LIGHT_PURPLE
															+ "Tissue");
													ArrayList<String> lore = new ArrayList<String>();
													lore.add(ChatColor.ITALIC
															+ "Cry out loud, you failed to rob"
															+ " "
															+ ChatColor.GOLD
															+ lines[2]
															+ ":(");
													lore.add(ChatColor.ITALIC
															+ "You are a shame to the gangster community.. ");
													tissueMeta.setLore(lore);
													tissue.setItemMeta(tissueMeta);
													player.getInventory()
															.addItem(
																	new ItemStack(
																			tissue));
													// The cooldown timer starts only now, so a store
													// stays locked for 300 ticks plus cooldownticks from
													// the click, e.g. 15 seconds plus 600 seconds with
													// the default config.
													Cooldownremove(lines[2]);
													// spawns cops appear where the player stands when
													// the task runs; a value of zero or less spawns
													// none.
													for (int I = 0; I < spawns; I++) {

														PigZombie cop = (PigZombie) world
																.spawnEntity(
																		loc,
																		EntityType.PIG_ZOMBIE);
														cop
																.setCustomName(copsname);
														cop
																.setCustomNameVisible(true);
														EntityEquipment equipment = cop
																.getEquipment();
														equipment
																.setLeggings(leggings);
														// A drop chance of zero keeps each piece of gear
														// from dropping when a cop is killed.
														equipment
																.setLeggingsDropChance(0);
														equipment
																.setBootsDropChance(0);
														equipment
																.setHelmetDropChance(0);
														equipment
																.setItemInHand(new ItemStack(
																		Material.WOOD_SWORD));
														equipment
																.setHelmet(helm);
														equipment.setBoots(boots);
														equipment
																.setChestplate(chest);
														equipment
																.setChestplateDropChance(0);
														equipment
																.setItemInHandDropChance(0);
														// Targeting the robber makes the cops attack at
														// once, although pig zombies are otherwise neutral.
														cop.setTarget(player);
													}

												} else {
													Value = 0.2f;
													frozen = false;
													usernamesfrozen.remove(playername);
													Random random = new Random();
													int range = max - min;
													// Example: min 1 and max 4 give range 3, and
													// nextInt(4) returns 0 to 3, so the reward is 1 to 4
													// ingots.
													int reward = random
															.nextInt(range + 1) + min;
													ItemStack gold = new ItemStack(
															Material.GOLD_INGOT,
															reward);
													player
															.sendMessage(ChatColor.RED
																	+ "Well done! Store robbed succesfully..");
													player.getInventory()
															.addItem(
																	gold);
													// Starts the same cooldown as the failure branch,
													// from the moment the outcome is decided.
													Cooldownremove(lines[2]);
												}

											}
										}, 300);
							}
					}
				}
			}

	}
}
