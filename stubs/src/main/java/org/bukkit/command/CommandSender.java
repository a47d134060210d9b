// Stand-in for the server API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** The console, or a player; each message it receives is printed as it arrives. */
public class CommandSender {
	private final String name;
	private boolean op;
	private final List<String> messages = new ArrayList<String>();

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
