// Stand-in for the game: a plain bad number error.
package net.minecraft.command;

public class NumberInvalidException extends CommandException {
	public NumberInvalidException(String key, Object... args) {
		super(key, args);
	}
}
