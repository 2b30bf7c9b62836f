// Stand-in for the game: a plain command error with a message key and its arguments.
package net.minecraft.command;

public class CommandException extends RuntimeException {
	public final Object[] args;

	public CommandException(String key, Object... args) {
		super(key);
		this.args = args;
	}
}
