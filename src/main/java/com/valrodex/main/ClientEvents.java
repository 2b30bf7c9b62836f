/*
 * Keeps a client-side rain strength in static fields and uses it to thin rain particles, choose
 * the rain texture and scale the rain sound. On each world load, settings are read from
 * config/betterrain/config.txt, or that file is written with the current defaults. On unload, when
 * field_72995_K and func_71356_B() hold, the strength is saved to betterrain/<worldName>.txt.
 * TickHandler later reads that file into rainingStrengthSaved, and entityTickEvent moves it into
 * rainingStrength once. Random selection, CommandRainStrength and PacketRainStrength can all
 * overwrite rainingStrength.
 */
package com.valrodex.main;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.EntityRainFX;
import net.minecraft.client.particle.EntitySmokeFX;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.world.WorldEvent;

public class ClientEvents {
	/**
	 * Used as the save file name in onWorldExit and TickHandler; set to null on every unload, and
	 * TickHandler restores nothing while it stays null.
	 */
	public static String worldName;
	/**
	 * Zero means nothing is pending; a non-zero value takes priority over random selection for one
	 * update and is then cleared.
	 */
	public static float rainingStrengthSaved;
	public static float rainingStrength;
	/**
	 * Counts updates since the last rain sound; the chance of a sound grows as it rises.
	 */
	public static float rainSoundCounter;
	/**
	 * Defaults written to a new config file; onWorldLoad overwrites them from an existing file.
	 */
	public static float rain_min = 0;
	public static float rain_max = 1;
	public static float rain_soundMultiplier = 1;
	public static boolean rain_random = true;

	
	@SubscribeEvent
	public void onWorldExit(WorldEvent.Unload event) throws IOException {
		// Saving and the hasRestored reset only happen when both flags are true; the fields below
		// are cleared in every case.
		if (event.world.field_72995_K && Minecraft.func_71410_x().func_71356_B()) {
			File fileFolder = new File("betterrain");
			fileFolder.mkdir();
			File file = new File("betterrain/" + worldName + ".txt");
			// Skips the write when worldName would resolve outside the betterrain folder, for
			// example a name containing "../".
			if (isInFolder(fileFolder, file)) {
				BufferedWriter bw = new BufferedWriter(new FileWriter(file));
				bw.write(rainingStrength + "");
				bw.flush();
				bw.close();
			}
			// Lets TickHandler read the file again on the next world.
			TickHandler.hasRestored = false;
		}
		// Clears the strength so the next world does not start with this one's value.
		worldName = null;
		ClientEvents.rainingStrength = 0;
	}

	/**
	 * Compares canonical paths with a trailing separator, so "betterrain/x.txt" matches but a
	 * sibling folder such as "betterrain2/x.txt" does not.
	 */
	private static boolean isInFolder(File folder, File file) throws IOException {
		String base = folder.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
	
	@SubscribeEvent
	public void onWorldLoad(WorldEvent.Load event) throws IOException {
		File fileFolderConfig = new File("config/betterrain");
		fileFolderConfig.mkdir();
		File fileConfig = new File("config/betterrain/config.txt");
		// A missing file is created holding the current values, so the first run keeps the
		// defaults.
		if(!fileConfig.exists()) {
			fileConfig.createNewFile();
			BufferedWriter bw = new BufferedWriter(new FileWriter(fileConfig));
			bw.write("rain_min=" + rain_min);
			bw.newLine();
			bw.write("rain_max=" + rain_max);
			bw.newLine();
			bw.write("rain_soundMultiplier=" + rain_soundMultiplier);
			bw.newLine();
			bw.write("rain_random=" + rain_random);
			bw.flush();
			bw.close();
		} else {
	    	BufferedReader br = new BufferedReader(new FileReader(fileConfig));
	    	try {
		    	String s;
		    	while (( s = br.readLine()) != null) {
		    		// Splits each line on "=" into key and value; unknown keys are ignored, and a
		    		// value that is not a number throws NumberFormatException after finally closes
		    		// the reader.
		    		String[] ss = s.split("=");
		    		if(ss[0].equals("rain_min")) {
						rain_min = Float.parseFloat(ss[1]);
					} else if(ss[0].equals("rain_max")) {
						rain_max = Float.parseFloat(ss[1]);
					} else if(ss[0].equals("rain_soundMultiplier")) {
						rain_soundMultiplier = Float.parseFloat(ss[1]);
					} else if(ss[0].equals("rain_random")) {
						rain_random = Boolean.parseBoolean(ss[1]);
					}
		    	}
	    	} finally {
	    		br.close();
	    	}
		}
	}
	
	@SubscribeEvent
	//This modifies rain spawn
	public void entityEvent(EntityEvent.EntityConstructing event) {
		if(event.entity instanceof EntityRainFX) {
			if(ClientEvents.rainingStrength < 0.1f) {
				// Kill the particle if rain is too light.
				event.entity.func_70106_y();
			} else {
				// Example: at strength 0.4 about 40% of new rain particles remain; at 1.0 none are
				// removed, since nextFloat is always below 1.
				if(ClientEvents.rainingStrength < new Random().nextFloat()){
					// A particle survives with a chance equal to the rain strength.
					event.entity.func_70106_y();
				}
			}
		}
	}

	/**
	 * Runs for every living entity update on both sides: the non-field_72995_K side sends a
	 * PacketWorldName, while the other side only acts for the local player.
	 */
	@SubscribeEvent
	public void entityTickEvent(LivingEvent.LivingUpdateEvent event) throws NoSuchFieldException, SecurityException, Exception {
		if(!event.entityLiving.field_70170_p.field_72995_K) {
			MainMod.network.sendToAll(new PacketWorldName(MinecraftServer.func_71276_C().func_71270_I()));
		}
		if(event.entityLiving.field_70170_p.field_72995_K) {
			final EntityClientPlayerMP player = Minecraft.func_71410_x().field_71439_g;
			final Minecraft mc = Minecraft.func_71410_x();
			if (event.entityLiving == player) {
				// Spawn rain particles around the view entity and play the rain sound
				World world = Minecraft.func_71410_x().field_71441_e;
				Random random = player.field_70170_p.field_73012_v;
				// This local value comes from the world and gates particle spawning; the static
				// rainingStrength separately sets volume and texture.
				float rainStrength = world.func_72867_j(1.0F);
				if (!mc.field_71474_y.field_74347_j)
				{
					rainStrength /= 2.0F;
				}
				if (rainStrength != 0.0F)
				{
					{
						EntityLivingBase viewEntity = mc.field_71451_h;
						WorldClient clientWorld = mc.field_71441_e;
						int x = MathHelper.func_76128_c(viewEntity.field_70165_t);
						int y = MathHelper.func_76128_c(viewEntity.field_70163_u);
						int z = MathHelper.func_76128_c(viewEntity.field_70161_v);
						byte range = 10;
						double soundX = 0.0D;
						double soundY = 0.0D;
						double soundZ = 0.0D;
						int rainCount = 0;
						// Grows with the square of strength. Example: 0.5 gives 25 particles; a
						// field_74362_aa of 1 halves that to 12 by the shift, and 2 disables them.
						int particleCount = (int)(100.0F * rainStrength * rainStrength);
						if (mc.field_71474_y.field_74362_aa == 1)
						{
							particleCount >>= 1;
						}
						else if (mc.field_71474_y.field_74362_aa == 2)
						{
							particleCount = 0;
						}
						for (int i = 0; i < particleCount; ++i)
						{
							// Two draws from 0..9 are subtracted, so offsets run from -9 to 9 and
							// cluster around the viewer.
							int px = x + random.nextInt(range) - random.nextInt(range);
							int pz = z + random.nextInt(range) - random.nextInt(range);
							int surfaceY = clientWorld.func_72874_g(px, pz);
							Block block = clientWorld.func_147439_a(px, surfaceY - 1, pz);
							BiomeGenBase biome = clientWorld.func_72807_a(px, pz);
							// Columns are skipped when their surfaceY lies more than range blocks
							// from the viewer's y, or when the biome checks fail.
							if (surfaceY <= y + range && surfaceY >= y - range && biome.func_76738_d() && biome.func_150564_a(px, surfaceY, pz) >= 0.15f)
							{
								float offsetX = random.nextFloat();
								float offsetZ = random.nextFloat();
								// Blocks of material field_151587_i get a smoke particle instead
								// of rain; blocks of field_151579_a get nothing.
								if (block.func_149688_o() == Material.field_151587_i)
								{
									mc.field_71452_i.func_78873_a(new EntitySmokeFX(clientWorld, px + offsetX, surfaceY + 0.1F - block.func_149665_z(), pz + offsetZ, 0.0D, 0.0D, 0.0D));
								}
								else if (block.func_149688_o() != Material.field_151579_a)
								{
									++rainCount;
									// Replaces the sound point with probability 1/rainCount, so
									// each of the n rain points is equally likely to end up
									// chosen.
									if (random.nextInt(rainCount) == 0)
									{
										soundX = px + offsetX;
										soundY = surfaceY + 0.1F - block.func_149665_z();
										soundZ = pz + offsetZ;
									}
									mc.field_71452_i.func_78873_a(new EntityRainFX(clientWorld, px + offsetX, surfaceY + 0.1F - block.func_149665_z(), pz + offsetZ));
								}
							}
						}
						// Short-circuit means the counter only advances on updates that placed
						// rain. At counter 0 the test never passes; once it reaches 30 it always
						// passes, because nextInt(30) is at most 29.
						if (rainCount > 0 && random.nextInt(30) < rainSoundCounter++)
						{
							rainSoundCounter = 0;
							// When the chosen point is over one block above the viewer and
							// func_72874_g at the viewer's column exceeds its floored y, the
							// quieter, lower-pitched variant plays.
							if (soundY > viewEntity.field_70163_u + 1.0D && clientWorld.func_72874_g(MathHelper.func_76128_c(viewEntity.field_70165_t), MathHelper.func_76128_c(viewEntity.field_70161_v)) > MathHelper.func_76128_c(viewEntity.field_70163_u))
							{
								// Example: strength 0.5 with multiplier 1 gives volume 0.05 here
								// and 0.1 in the other branch.
								mc.field_71441_e.func_72980_b(soundX, soundY, soundZ, "valrodex:ambient.weather.rain_calm", 0.1F*rainingStrength*rain_soundMultiplier, 0.5F, false);
							}
							else
							{
								mc.field_71441_e.func_72980_b(soundX, soundY, soundZ, "valrodex:ambient.weather.rain_calm", 0.2F*rainingStrength*rain_soundMultiplier, 1.0F, false);
							}
						}
					}
					
				}
				// A pending saved value wins; otherwise, with rain_random, a new value is drawn
				// only when func_72896_J() is true and the strength is still 0.
				if(rainingStrengthSaved == 0) {
					if(rain_random) {
						if(world.func_72896_J()) {
							if(rainingStrength == 0) {
								Random rand = new Random();
								float f = rand.nextFloat();
								// Maps f in [0,1) onto [rain_min, rain_max); for example, min 0.2,
								// max 0.8 and f 0.5 give 0.5.
								rainingStrength = rain_min + (f * (rain_max - rain_min));
							}
						} else {
							rainingStrength = 0;
						}
					}
				} else {
					rainingStrength = rainingStrengthSaved;
					rainingStrengthSaved = 0;
				}
				// Texture bands: below 0.1 calm, below 0.33 light, below 0.66 normal, otherwise
				// heavy; for example, 0.4 selects rain_normal.
				if(rainingStrength < 0.1f)
				{
					EntityRenderer.field_110924_q = new ResourceLocation("textures/environment/rain_calm.png");
				}
				else if(rainingStrength < 0.33f)
				{
					EntityRenderer.field_110924_q = new ResourceLocation("textures/environment/rain_light.png");
				}
				else if(rainingStrength < 0.66f)
				{
					EntityRenderer.field_110924_q = new ResourceLocation("textures/environment/rain_normal.png");
				}
				else
				{
					EntityRenderer.field_110924_q = new ResourceLocation("textures/environment/rain_heavy.png");
				}
			}
		}
	}
}
