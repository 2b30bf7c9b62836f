// Stand-in for the game: a plain integrated server.
package net.minecraft.server.integrated;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
	public IntegratedServer(String folderName) {
		super(folderName);
	}
}
