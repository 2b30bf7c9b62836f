// Stand-in for the game: a plain command manager that runs typed lines and tells the sender what went wrong.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ChatComponentText;

public class ServerCommandManager implements ICommandManager {
	private final Map<String, ICommand> commands = new HashMap<String, ICommand>();

	public void func_71560_a(ICommand command) {
		commands.put(command.func_71517_b(), command);
	}

	@Override
	public void func_71556_a(ICommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		ICommand command = commands.get(words[0]);
		try {
			if (command == null) {
				throw new CommandException("unknown command", words[0]);
			}
			if (sender.permissionLevel() < command.func_82362_a()) {
				throw new CommandException("no permission", words[0]);
			}
			command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
		} catch (CommandException e) {
			// Errors reach the sender as the raw key plus its arguments, where the game sends a
			// translated chat message.
			sender.func_146105_b(new ChatComponentText(e.getMessage() + " " + Arrays.toString(e.args)));
		}
	}
}
