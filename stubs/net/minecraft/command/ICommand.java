// Stand-in for the game: a plain command.
package net.minecraft.command;

public interface ICommand {
	String func_71517_b();

	int func_82362_a();

	String func_71518_a(ICommandSender sender);

	void func_71515_b(ICommandSender sender, String[] args);
}
