// Stand-in for the game: a plain command base with its number parser.
package net.minecraft.command;

public abstract class CommandBase implements ICommand {
	public static double func_110661_a(ICommandSender sender, String text, double min, double max) {
		double value;
		try {
			value = Double.parseDouble(text);
		} catch (NumberFormatException e) {
			throw new NumberInvalidException("not a number", text);
		}
		if (value < min) {
			throw new NumberInvalidException("number too small", value, min);
		}
		if (value > max) {
			throw new NumberInvalidException("number too big", value, max);
		}
		return value;
	}
}
