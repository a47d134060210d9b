/*
 * A Bukkit plugin that lets operators set up store robbery signs and lets players rob them. An
 * operator runs /storename to fill the store field, then writes a sign whose first line is [ROB].
 * onSign stamps a colored header, Join and the store name onto that sign and empties the field, so
 * /storename must come before each sign. Right-clicking such a sign puts its store on
 * storescooldown and freezes the player through usernamesfrozen and onPlayerMove. After 300 ticks
 * a random roll either pays gold ingots or spawns two armed pig zombies, and either outcome
 * schedules Cooldownremove.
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

/**
 * Registered as its own listener in onEnable, so the event handlers below share this instance's
 * fields.
 */
public class Robs extends JavaPlugin implements Listener{
	public String store = "input";
	// Define logger
	private Logger log = Logger.getLogger("Minecraft");
	/**
	 * Store names on cooldown, keyed by the third sign line; each robbery adds one and one delayed
	 * Cooldownremove task removes it.
	 */
	ArrayList<String> storescooldown = new ArrayList<String>();
	public boolean Gold = false;
	
	public void onEnable() {
	
		PluginDescriptionFile pdfFile = this.getDescription();
		this.log.info(pdfFile.getName() + " Version: " + pdfFile.getVersion() + " is now booted!");
		// Until this registration runs, onSign, onPlayerMove and SignSetsClick receive no events.
		this.getServer().getPluginManager().registerEvents(this, this);
		ConfigStart();
				
        //MCSTATS
		try {
            // If starting metrics throws an IOException, it is caught and ignored, so enabling
            // still finishes.
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
            // Failed to submit the stats :-(
        }
       //End of metrics.//
         }		
	
	/**
	 * Only when config.yml is absent does it save, add gold defaults of 1 and 4, copy them in and
	 * save again. Any exception is swallowed, so a failed write leaves the plugin running on
	 * whatever getConfig returns.
	 */
	public void ConfigStart()
	{
		try
		{
		File f = new File(getDataFolder(), "config.yml");
		/* The above section gets the file if config.yml is in the folder when this data statement is set. */
		getConfig();

		if(!f.exists())
		{
		saveConfig();

      String minPath = "Reward.Gold.min";
      String maxPath = "Reward.Gold.max";
      getConfig().addDefault(minPath, 1);
      getConfig().addDefault(maxPath, 4);
      // Add the default values.
      
      getConfig().options().copyDefaults(true);
      // The second save writes the copied defaults into the new file; an existing file is never
      // rewritten, so edited min and max values are kept.
      saveConfig();
      }
		}
		catch (Exception ex)
		{
		}
	
	}
	
	// Custom command events go here.
	public boolean onCommand(CommandSender theSender, Command cmd, String commandLabel, String[] args) {
	    // A non-operator falls through to return true with no message, and so does any other
	    // command label.
	    if (theSender.isOp() && commandLabel.equalsIgnoreCase("storename")) {
	        // This will execute if (1) A player types the command and they are OP (so are approved) or (2) If the console types the approved command.
	        // Now we can write the command itself:
	        if (args.length == 0) {
	            // With no argument the store becomes NoName, so the next sign still gets a label;
	            // with several arguments only the first word is kept.
	            store = "NoName";
	            theSender.sendMessage("Your store name isn't included..");
	        } else {
	            // set the store variable as the arg, so in > /storename Bob
	            // Bob will be stored in the variable 'store'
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
	     // The match ignores case and reads the raw text typed on the sign, so [rob] also triggers
	     // this branch.
	     if(event.getLine(0).equalsIgnoreCase("[ROB]")) {
	         if (!player.isOp()) {
	             // The rest of a non-operator's sign is kept, but the new header never matches the
	             // colored check in SignSetsClick.
	             event.setLine(0, ChatColor.DARK_RED + "NO.");
	             return;
	         }
	         // SignSetsClick compares against exactly BLUE [ROB] and RED Join, so changing either
	         // color here stops new signs from working.
	         event.setLine(0, ChatColor.BLUE + "[ROB]");
	         event.setLine(1, ChatColor.RED + "Join");
	         event.setLine(2, ChatColor.BLACK + (store));
	         store = "";
	             player.sendMessage("Store name has been reset, please use /storename again!");
	         player.sendMessage(ChatColor.GREEN + "[ROB] " + ChatColor.GREEN + "You have created a robbery sign.");
	     }
	 }
	boolean frozen = false;
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event){
	    // Every player whose robbery is still pending is held in place, until the robbery task
	    // removes them from usernamesfrozen.
	    if(usernamesfrozen.contains(event.getPlayer().getName()))
	        event.setCancelled(true);
	}
	public String name = ""; //the name of the player
	ArrayList<String> usernamesfrozen = new ArrayList<String>();
	public float Value = 1.0f;
	public String storetorob = "";
	public String storeincooldown = "";
	/**
	 * Called only from the robbery task, so a store stays locked for the 300-tick wait plus these
	 * 12000 ticks, 12300 ticks in all.
	 */
	public void Cooldownremove(final String store)
	{
		// Clear the cooldown after 12000 ticks (10 minutes)
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
		 @Override
		 public void run() {
		    // This removes the store whose robbery scheduled the task.
		    storescooldown.remove(store);
		 }
		}, 12000L);
	}
	/**
	 * Read when the plugin instance is built rather than on each robbery, so config changes made
	 * later do not reach these fields while this instance lives.
	 */
	public int min = getConfig().getInt("Reward.Gold.min");
	public int max = getConfig().getInt("Reward.Gold.max");
    @EventHandler
    public void SignSetsClick(PlayerInteractEvent e)
    {
    	
        Action a = e.getAction();
        // b is read only after the action is RIGHT_CLICK_BLOCK, because the && stops early; other
        // actions may carry no clicked block.
        Block b = e.getClickedBlock();
        e.getPlayer().getDisplayName();
    	
        if (a == Action.RIGHT_CLICK_BLOCK && (b.getType() == Material.SIGN_POST || b.getType() == Material.WALL_SIGN))
        {

			// The block type test above is what makes this cast to Sign hold.
			Sign sign = (Sign)e.getClickedBlock().getState();
			String[] lines = sign.getLines();
				// Only signs stamped by onSign carry these color codes, so a hand-typed plain
				// [ROB] sign fails this test.
				if (lines[0].equalsIgnoreCase(ChatColor.BLUE + "[ROB]")
				&& lines[1].equalsIgnoreCase(ChatColor.RED + "Join")) {
				   
					// A store already on cooldown only gets the wait message; the player is
					// neither frozen nor scheduled.
					if(storescooldown.contains(lines[2]))
					{
					e.getPlayer().sendMessage(ChatColor.GOLD + "Still on cooldown, please wait for around: 10 minutes.");
				    storeincooldown = lines[2];
					}
					
					
		        else if (a == Action.RIGHT_CLICK_BLOCK && (b.getType() == Material.SIGN_POST || b.getType() == Material.WALL_SIGN))
		        {
		
					final Player player = e.getPlayer();
					String playername = player.getName();
					// storetorob, storeincooldown and name are shared fields that any later click
					// overwrites; the delayed task reads the captured locals player, playername
					// and lines.
					storetorob = sign.getLine(2);
					BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
					
					
					if (lines[0].equalsIgnoreCase(ChatColor.BLUE + "[ROB]")
							&& lines[1].equalsIgnoreCase(ChatColor.RED + "Join")) {
							player.sendMessage(ChatColor.RED + "Goodluck, cops have been notified.. 15 Seconds left..");   
					}
					player.sendMessage("hi" + min + max);
					// Adding the store before the delay stops anyone else from starting a second
					// robbery of it during the 15 seconds.
					storescooldown.add(lines[2]);
					storeincooldown = lines[2];
					name = playername;
					usernamesfrozen.add(playername);
					// The player is added to usernamesfrozen before the task is scheduled, so they
					// cannot move during the 300-tick wait.
					Value = 0f;
					frozen =true;
					
					// Resolve the robbery after 300 ticks (15 seconds)
					 scheduler.scheduleSyncDelayedTask(this, new Runnable(){
					 @Override
					 public void run() {
					
						 Random r = new Random();
						 // percent runs from 1 to 100, so the values 1 to 50 succeed, giving an
						 // even chance.
						 int percent = r.nextInt(100) + 1;
						 
						 
						if(percent <= 50)
						{
					        Value = 0.2f;
							frozen = false;
							// Removing the name ends the move cancelling in onPlayerMove as soon
							// as the outcome is known.
							usernamesfrozen.remove(playername);
							Random random = new Random();
							int range = max - min;
							// The reward is nextInt(max - min + 1) + min, so the defaults 1 and 4 give
							// 1 to 4 ingots. nextInt throws IllegalArgumentException when max is
							// below min.
							int reward = random.nextInt(range + 1) + min;
						final ItemStack gold = new ItemStack(Material.GOLD_INGOT, reward);
							player.sendMessage(ChatColor.RED + "Well done! Store robbed succesfully..");
							player.getInventory().addItem(gold);
							// The success branch frees the store through its own Cooldownremove
							// call, just as the alarm branch does below.
							Cooldownremove(lines[2]);
						}
						else
							
						{
				        Value = 0.2f;
						frozen = false;
						usernamesfrozen.remove(playername);
						// Each black leather piece is built once, and the same stacks are handed
						// to both cops.
						ItemStack helm = new ItemStack(Material.LEATHER_HELMET);
				        LeatherArmorMeta meta = (LeatherArmorMeta)helm.getItemMeta();
				        meta.setColor(Color.BLACK);
				        helm.setItemMeta(meta);
				        ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
				        LeatherArmorMeta leggingsMeta = (LeatherArmorMeta)helm.getItemMeta();
				        leggingsMeta.setColor(Color.BLACK);
				        leggings.setItemMeta(leggingsMeta);
				        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
				        LeatherArmorMeta bootsMeta = (LeatherArmorMeta)helm.getItemMeta();
				        bootsMeta.setColor(Color.BLACK);
				        boots.setItemMeta(bootsMeta);
				        ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
				        LeatherArmorMeta chestMeta = (LeatherArmorMeta)helm.getItemMeta();
				        chestMeta.setColor(Color.BLACK);
				        chest.setItemMeta(chestMeta);

						player.sendMessage(ChatColor.LIGHT_PURPLE + "You tripped the alarm, run away!");
						ItemStack tissue = new ItemStack(Material.PAPER);
						World world = player.getWorld();
				        Location loc = player.getLocation();
				        player.setExp(1.1f);
				        // Both cops spawn on the player's current location and are set to target
				        // the player.
				        PigZombie cop = (PigZombie) world.spawnEntity(loc, EntityType.PIG_ZOMBIE);
				        PigZombie secondCop = (PigZombie) world.spawnEntity(loc, EntityType.PIG_ZOMBIE);
				        secondCop.setCustomName("Cop");
				        cop.setCustomName("Cop");
				        cop.setCustomNameVisible(true);
				        secondCop.setCustomNameVisible(true);
				        EntityEquipment equipment = cop.getEquipment();
				        EntityEquipment equip = secondCop.getEquipment();
				        equipment.setLeggings(leggings);
				        // Drop chances of zero keep the cops from dropping this gear when they
				        // die; the second cop gets the same settings below.
				        equipment.setLeggingsDropChance(0.0f);
				        equipment.setBootsDropChance(0.0f);
				        equipment.setHelmetDropChance(0.0f);
				        equipment.setItemInHand(new ItemStack(Material.WOOD_SWORD));
				        equipment.setHelmet(helm);
				        equipment.setBoots(boots);
				        equipment.setChestplate(chest);
				        equipment.setChestplateDropChance(0.0f);
				        equipment.setItemInHandDropChance(0.0f);
				        equip.setLeggings(leggings);
				        equip.setLeggingsDropChance(0.0f);
				        equip.setItemInHand(new ItemStack(Material.WOOD_SWORD));
				        equip.setHelmet(helm);
				        equip.setBoots(boots);
				        equip.setChestplate(chest);
				        equip.setChestplateDropChance(0.0f);
				        equip.setItemInHandDropChance(0.0f);
				        equip.setBootsDropChance(0.0f);
				        equip.setHelmetDropChance(0.0f);
				        cop.setTarget(player);
				        secondCop.setTarget(player);



						final ItemMeta tissueMeta = tissue.getItemMeta();
						tissueMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Tissue");
						
						ArrayList<String> lore = new ArrayList<String>();
						lore.add(ChatColor.ITALIC + "Cry out loud, you failed to rob"+ " " + ChatColor.GOLD + lines[2] +":(");
						lore.add(ChatColor.ITALIC + "You are a shame to the gangster community.. ");
						tissueMeta.setLore(lore);
						tissue.setItemMeta(tissueMeta);
						player.getInventory().addItem(new ItemStack(tissue));
						Cooldownremove(lines[2]);

						}
						

					 }}, 300L);
		            
		        } 
				}
        }
}

}
