// Stand-in for the game: a plain server with a world folder name and a command manager.
package net.minecraft.server;

import net.minecraft.command.ICommandManager;
import net.minecraft.command.ServerCommandManager;

public class MinecraftServer {
	private static MinecraftServer instance;
	private final String folderName;
	private final ServerCommandManager commandManager = new ServerCommandManager();

	public MinecraftServer(String folderName) {
		this.folderName = folderName;
		instance = this;
	}

	public static MinecraftServer func_71276_C() {
		return instance;
	}

	public String func_71270_I() {
		return folderName;
	}

	public ICommandManager func_71187_D() {
		return commandManager;
	}
}
