// Stand-in for the game: a plain integrated server, never opened to LAN.
package net.minecraft.server.integrated;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
	public IntegratedServer(String folderName) {
		super(folderName);
	}

	public boolean func_71344_c() {
		return false;
	}
}
