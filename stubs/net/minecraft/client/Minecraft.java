// Stand-in for the game: a plain client holding what the start sets up.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.server.integrated.IntegratedServer;

public class Minecraft {
	private static Minecraft instance;
	/** The integrated server; null when connected to a dedicated one. */
	public IntegratedServer server;
	public EntityClientPlayerMP field_71439_g;
	public WorldClient field_71441_e;
	public EntityLivingBase field_71451_h;
	public EffectRenderer field_71452_i = new EffectRenderer();
	public GameSettings field_71474_y = new GameSettings();

	public Minecraft() {
		instance = this;
	}

	public static Minecraft func_71410_x() {
		return instance;
	}

	public boolean func_71356_B() {
		return server != null;
	}
}
