/*
 * Start of the stand-in server: runs one part's plug-in jar in a server folder, driven by lines typed
 * on standard input, until "stop" or the end of input.
 * Usage: java -jar stubs/target/server.jar SERVER_FOLDER PLUGIN_JAR
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Server;
import org.bukkit.entity.PigZombie;
import org.bukkit.inventory.ItemStack;

public class Main {
	private static final String USAGE = "lines: op NAME | /LABEL ARGS | as NAME /LABEL ARGS"
			+ " | sign NAME X Y Z TEXT0|TEXT1|TEXT2|TEXT3 | click NAME X Y Z | move NAME | tick N | inv NAME"
			+ " | entities | stop";

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[log] %4$s: %5$s%6$s%n");
		Server server = new Server(new File(args[0]));
		server.load(new File(args[1]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				run(server, line.trim());
			} catch (RuntimeException e) {
				System.out.println(USAGE);
			}
		}
	}

	private static void run(Server server, String line) {
		if (line.startsWith("/")) {
			server.dispatchCommand(server.getConsole(), line);
			return;
		}
		String[] words = line.split("\\s+", 6);
		switch (words[0]) {
		case "op":
			server.getPlayer(words[1]).setOp(true);
			break;
		case "as":
			server.dispatchCommand(server.getPlayer(words[1]), line.split("\\s+", 3)[2]);
			break;
		case "sign":
			String[] lines = server.placeSign(server.getPlayer(words[1]), Integer.parseInt(words[2]),
					Integer.parseInt(words[3]), Integer.parseInt(words[4]), words[5].split("\\|", -1)).getLines();
			System.out.println("sign: " + String.join(" | ", lines));
			break;
		case "click":
			server.click(server.getPlayer(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
					Integer.parseInt(words[4]));
			break;
		case "move":
			System.out.println(words[1] + (server.move(server.getPlayer(words[1])) ? " can't move" : " moves"));
			break;
		case "tick":
			server.getScheduler().tick(Integer.parseInt(words[1]));
			break;
		case "inv":
			for (ItemStack stack : server.getPlayer(words[1]).getInventory().getContents()) {
				System.out.println(stack);
			}
			break;
		case "entities":
			for (PigZombie entity : server.getWorld().getEntities()) {
				System.out.println(entity);
			}
			break;
		default:
			throw new IllegalArgumentException(line);
		}
	}
}
