// Stand-in for the game's start: loads the mod, runs a server world and a client world, ticks them and takes typed lines.
package host;

import com.valrodex.main.ClientEvents;
import com.valrodex.main.MainMod;
import com.valrodex.main.ServerEvents;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.client.particle.EntityRainFX;
import net.minecraft.client.particle.EntitySmokeFX;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.world.WorldEvent;

/**
 * Arguments: client WORLD (client with its integrated server) or server WORLD (dedicated server
 * with one client in this process). Lines: rain X, tick N, /command, quit.
 */
public class Game {
	public final boolean client;
	public final MinecraftServer server;
	public final World serverWorld = new World(false);
	public final EntityLivingBase serverPlayer;
	public final Minecraft mc;
	public final WorldClient clientWorld = new WorldClient();
	public final EntityClientPlayerMP player;

	public Game(boolean client, String worldName) throws Exception {
		this.client = client;
		new File("config").mkdir();
		new FMLCommonHandler(client ? Side.CLIENT : Side.SERVER);
		// Each start replaces the game event bus here, whereas in Forge MinecraftForge.EVENT_BUS
		// is a final field created once.
		MinecraftForge.EVENT_BUS = new EventBus();
		server = client ? new IntegratedServer(worldName) : new MinecraftServer(worldName);
		serverPlayer = new EntityLivingBase(serverWorld);
		mc = new Minecraft();
		mc.server = client ? (IntegratedServer) server : null;
		clientWorld.precipitationHeight = 64;
		clientWorld.surface = new Block(new Material());
		clientWorld.biome = new BiomeGenBase();
		clientWorld.biome.rains = true;
		clientWorld.biome.temperature = 0.8F;
		player = new EntityClientPlayerMP(clientWorld);
		player.permissionLevel = 4;
		player.field_70163_u = 64;
		mc.field_71439_g = player;
		mc.field_71441_e = clientWorld;
		mc.field_71451_h = player;
		mc.field_71474_y.field_74347_j = true;
		MainMod mod = new MainMod();
		mod.init(new FMLInitializationEvent());
		mod.serverStart(new FMLServerStartingEvent());
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(serverWorld));
		if (client) {
			MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(clientWorld));
		}
	}

	public void rain(float strength) {
		serverWorld.rainStrength = strength;
		clientWorld.rainStrength = strength;
	}

	public void tick() {
		// Each call posts one WorldTickEvent with no phase or side, whereas FML posts two per
		// world tick, one for the START phase and one for the END phase.
		FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(serverWorld));
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(serverPlayer));
		if (client) {
			MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(player));
		}
	}

	public void type(String line) {
		server.func_71187_D().func_71556_a(player, line);
	}

	public void quit() {
		if (client) {
			MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(clientWorld));
		}
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(serverWorld));
	}

	public static void main(String[] args) throws Exception {
		Game game = new Game(args[0].equals("client"), args[1]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			String[] words = line.trim().split(" +");
			game.mc.field_71452_i.added.clear();
			game.clientWorld.lastSound = null;
			if (words[0].equals("rain")) {
				game.rain(Float.parseFloat(words[1]));
			} else if (words[0].equals("tick")) {
				for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
					game.tick();
				}
			} else if (words[0].startsWith("/")) {
				game.type(line);
			}
			game.status();
		}
		game.quit();
	}

	private void status() {
		int rain = 0, alive = 0, smoke = 0;
		for (EntityFX particle : mc.field_71452_i.added) {
			rain += particle instanceof EntityRainFX ? 1 : 0;
			alive += particle instanceof EntityRainFX && !particle.dead ? 1 : 0;
			smoke += particle instanceof EntitySmokeFX ? 1 : 0;
		}
		System.out.println("client " + ClientEvents.rainingStrength + "  texture " + EntityRenderer.field_110924_q
				+ (client ? "" : "  server " + ServerEvents.rainingStrength) + "  rain particles " + rain + " (alive "
				+ alive + ")  smoke " + smoke + "  sound "
				+ (clientWorld.lastSound == null ? "none" : clientWorld.lastSound + " volume " + clientWorld.lastVolume
						+ " pitch " + clientWorld.lastPitch));
	}
}
