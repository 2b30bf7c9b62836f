// Stand-in for the game: a plain command sender.
package net.minecraft.command;

import net.minecraft.util.IChatComponent;

public interface ICommandSender {
	int permissionLevel();

	void func_146105_b(IChatComponent message);
}
