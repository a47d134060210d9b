/*
 * Runs the same robbery-sign scenarios against each part's plug-in jar: every test gets a new
 * Server on a fresh temporary folder, with the jar loaded and "op" made an operator, then drives
 * it through commands, sign placements, clicks, move attempts and scheduler ticks. Signs always go
 * at y 64, z 5, so a store is picked out by its x alone. Assertions read what the plug-in leaves
 * behind: players' messages and inventories, sign lines, and the pig zombies in the world.
 */
package us.normevan;

import static org.bukkit.ChatColor.BLACK;
import static org.bukkit.ChatColor.BLUE;
import static org.bukkit.ChatColor.DARK_RED;
import static org.bukkit.ChatColor.LIGHT_PURPLE;
import static org.bukkit.ChatColor.RED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;
import org.yaml.snakeyaml.Yaml;

/** Each part's jar, loaded by the stand-in server as the start loads it, in a server folder of its own. */
@RunWith(Parameterized.class)
public class RobsTest {
	/** Both parts' cooldown: 001's 12000 ticks, and 002's default of 600 seconds at 20 ticks a second. */
	private static final int COOLDOWN_TICKS = 12000;

	/** Where the parts differ: their config's defaults, an edit of it, and the cops that the edit gives. */
	@Parameters(name = "{0}")
	public static Object[][] parts() {
		// For 001 the edit changes only the reward, so its cops stay 2 named Cop; for 002 it also
		// sets 3 cops named Officer.
		return new Object[][] {
				{ "001_normevan", "{Reward: {Gold: {min: 1, max: 4}}}", "{Reward: {Gold: {min: 3, max: 3}}}", 2, "Cop" },
				{ "002_normevan",
						"{Reward: {Gold: {min: 1, max: 4}}, Cooldown: {Time: {seconds: 600}},"
								+ " Spawn: {Cops: {sum: 2, name: Cop}}}",
						"{Reward: {Gold: {min: 3, max: 3}}, Spawn: {Cops: {sum: 3, name: Officer}}}", 3, "Officer" } };
	}

	@Parameter(0)
	public String part;
	@Parameter(1)
	public String defaults;
	@Parameter(2)
	public String edited;
	@Parameter(3)
	public int editedCops;
	@Parameter(4)
	public String editedCopName;

	/**
	 * A new folder for each test, so each plug-in starts with no config.yml of its own.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;

	@Before
	public void start() throws Exception {
		// Built first because its constructor sets the static server that JavaPlugin's field
		// initialisers read while load builds the plug-in.
		server = new Server(folder.getRoot());
		// Takes the first .jar in the part's target folder; none there throws, and with several
		// the pick follows listFiles' unspecified order.
		server.load(new File("../" + part + "/target").listFiles((dir, name) -> name.endsWith(".jar"))[0]);
		player("op").setOp(true);
	}

	@Test
	public void enableWritesTheDefaultsAndARestartReadsEdits() throws Exception {
		// The path is plugins/ plus the plugin.yml name, so the plug-in must be named Robs, and
		// enabling must already have written the file.
		File config = new File(folder.getRoot(), "plugins/Robs/config.yml");
		assertEquals(new Yaml().<Map<?, ?>>load(defaults),
				new Yaml().<Map<?, ?>>load(new String(Files.readAllBytes(config.toPath()), "UTF-8")));
		Files.write(config.toPath(), edited.getBytes("UTF-8"));
		// A second start builds a new server on the same folder, acting as a restart whose plug-in
		// reads the edited file.
		start();
		// A min and max of 3 mean each paid robbery must give exactly 3 ingots.
		robUntilBothOutcomes(3, 3, editedCops, editedCopName);
	}

	@Test
	public void storenameNamesTheNextSignsStoreForOperatorsOnly() {
		// With no name given there is one warning, and the next sign still shows NoName.
		command("op", "/storename");
		assertEquals(1, count("op", "Your store name isn't included.."));
		assertEquals(BLACK + "NoName", sign("op", 1, "[ROB]")[2]);
		command("op", "/storename Bob");
		command("eve", "/storename Eve");
		assertEquals(BLACK + "Bob", sign("op", 2, "[ROB]")[2]);
	}

	@Test
	public void robberySignsAreMadeByOperatorsOnly() {
		assertArrayEquals(new String[] { BLUE + "[ROB]", RED + "Join", BLACK + "Bob", "" }, robberySign("Bob", 1));
		// No /storename has been given since the last sign, so the store name is empty, and
		// lower-case [rob] is still taken.
		assertArrayEquals(new String[] { BLUE + "[ROB]", RED + "Join", BLACK + "", "" }, sign("op", 2, "[rob]"));
		// A non-operator's sign gets a dark red NO. in place of [ROB].
		assertEquals(DARK_RED + "NO.", sign("eve", 3, "[ROB]")[0]);
		sign("op", 4, "Shop|Join|Bob");
		server.click(player("robber"), 3, 64, 5);
		server.click(player("robber"), 4, 64, 5);
		// Runs the full 300 ticks a robbery takes, so any outcome of the two clicks would have
		// shown by now.
		server.getScheduler().tick(300);
		assertEquals(Collections.emptyList(), player("robber").getMessages());
		assertEquals(Collections.emptyList(), player("robber").getInventory().getContents());
	}

	@Test
	public void aRobberyPaysGoldOrSetsOffTheAlarm() {
		robUntilBothOutcomes(1, 4, 2, "Cop");
	}

	@Test
	public void theRobberIsFrozenUntilTheOutcome() {
		robberySign("Bob", 1);
		server.click(player("robber"), 1, 64, 5);
		// At 299 ticks the robber's move is still cancelled while others walk; the 300th tick
		// frees the robber.
		server.getScheduler().tick(299);
		assertTrue(server.move(player("robber")));
		assertFalse(server.move(player("other")));
		server.getScheduler().tick(1);
		assertFalse(server.move(player("robber")));
	}

	@Test
	public void aTissueNamesTheStoreItsRobberFailedAt() {
		// Each round runs two robberies at once on neighbouring stores, so a tissue naming the
		// other store would fail; only the even robber of each pair is checked.
		for (int i = 0; i < 40; i += 2) {
			robberySign("Store" + i, i);
			robberySign("Store" + (i + 1), i + 1);
			server.click(player("robber" + i), i, 64, 5);
			server.click(player("robber" + (i + 1)), i + 1, 64, 5);
			server.getScheduler().tick(300);
			ItemStack loot = player("robber" + i).getInventory().getContents().get(0);
			assertTrue(loot.getType() == Material.GOLD_INGOT || loot.getItemMeta().getLore().get(0).endsWith("Store" + i + ":("));
		}
	}

	@Test
	public void aRobbedStoreWaitsOutItsCooldown() {
		robberySign("Bob", 1);
		robberySign("Ann", 2);
		server.click(player("robber"), 1, 64, 5);
		server.click(player("other"), 1, 64, 5);
		// 12299 = 300 + 12000 - 1 ticks, one short of the robbery plus its cooldown.
		server.getScheduler().tick(300 + COOLDOWN_TICKS - 1);
		server.click(player("other"), 1, 64, 5);
		// Starts a robbery of Ann, so Ann's cooldown begins now.
		server.click(player("thief"), 2, 64, 5);
		assertEquals(2, count("other", "Still on cooldown"));
		assertEquals(0, count("other", "Goodluck"));
		server.getScheduler().tick(1);
		// At 12300 ticks store 1 opens again, yet Ann, robbed one tick ago, still refuses:
		// cooldowns are kept per store.
		server.click(player("other"), 1, 64, 5);
		assertEquals(1, count("other", "Goodluck"));
		server.click(player("other"), 2, 64, 5);
		assertEquals(3, count("other", "Still on cooldown"));
	}

	/** Robs fresh stores until both outcomes, one in two each, have been seen, and checks each. */
	private void robUntilBothOutcomes(int min, int max, int cops, String copName) {
		boolean paid = false, alarmed = false;
		// Up to 60 fresh stores; at one in two each, 60 alike in a row has a chance of 2 × 2^-60.
		for (int i = 0; i < 60 && !(paid && alarmed); i++) {
			Player robber = player("robber" + i);
			robberySign("Store" + i, i);
			server.click(robber, i, 64, 5);
			assertEquals(1, count(robber.getName(), "Goodluck, cops have been notified.."));
			// This is the world's live list, so the subList taken after the ticks holds only the
			// cops spawned this round.
			List<PigZombie> entities = server.getWorld().getEntities();
			int before = entities.size();
			server.getScheduler().tick(300);
			List<PigZombie> spawned = entities.subList(before, entities.size());
			assertEquals(1, robber.getInventory().getContents().size());
			ItemStack loot = robber.getInventory().getContents().get(0);
			if (loot.getType() == Material.GOLD_INGOT) {
				paid = true;
				assertTrue(loot.getAmount() + " ingots", min <= loot.getAmount() && loot.getAmount() <= max);
				assertEquals(1, count(robber.getName(), "Well done! Store robbed succesfully.."));
				assertEquals(0, spawned.size());
				continue;
			}
			alarmed = true;
			assertEquals(1, count(robber.getName(), "You tripped the alarm, run away!"));
			assertEquals(Material.PAPER, loot.getType());
			assertEquals(LIGHT_PURPLE + "Tissue", loot.getItemMeta().getDisplayName());
			assertTrue(loot.getItemMeta().getLore().get(0).contains("Store" + i));
			assertEquals(cops, spawned.size());
			for (PigZombie cop : spawned) {
				assertEquals(copName, cop.getCustomName());
				assertTrue(cop.isCustomNameVisible());
				assertSame(robber, cop.getTarget());
				EntityEquipment gear = cop.getEquipment();
				for (String slot : new String[] { "helmet", "chestplate", "leggings", "boots" }) {
					// For example, helmet gives LEATHER_HELMET; ItemStack.getItemMeta gives
					// leather items a LeatherArmorMeta, so the cast holds.
					assertEquals(Material.valueOf("LEATHER_" + slot.toUpperCase()), gear.get(slot).getType());
					assertEquals(Color.BLACK, ((LeatherArmorMeta) gear.get(slot).getItemMeta()).getColor());
					assertEquals(0f, gear.getDropChance(slot), 0f);
				}
				assertEquals(Material.WOOD_SWORD, gear.get("hand").getType());
				assertEquals(0f, gear.getDropChance("hand"), 0f);
			}
		}
		assertTrue("both outcomes seen", paid && alarmed);
	}

	private Player player(String name) {
		return server.getPlayer(name);
	}

	private void command(String player, String line) {
		server.dispatchCommand(player(player), line);
	}

	private String[] sign(String player, int x, String text) {
		// split drops trailing empty parts, so lines left unwritten stay empty.
		return server.placeSign(player(player), x, 64, 5, text.split("\\|")).getLines();
	}

	/** An operator names the store and makes its robbery sign at x 64 5. */
	private String[] robberySign(String store, int x) {
		// /storename names only the next sign, so the two calls stay together.
		command("op", "/storename " + store);
		return sign("op", x, "[ROB]");
	}

	private int count(String player, String text) {
		int count = 0;
		for (String message : player(player).getMessages()) {
			count += message.contains(text) ? 1 : 0;
		}
		return count;
	}
}
