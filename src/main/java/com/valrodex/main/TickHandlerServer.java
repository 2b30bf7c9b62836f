/*
 * Drives the server-side rain strength. On the first tick it restores the saved value, or creates
 * the file holding 0.0. Dimension 0 ticks then pick, keep or clear ServerEvents.rainingStrength.
 * Every world tick broadcasts that value with the ticking world's dimension, and clients ignore
 * dimensions that are not their own.
 */
package com.valrodex.main;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

import net.minecraft.server.MinecraftServer;

public class TickHandlerServer {
	public static boolean hasRestored = false;
    @SubscribeEvent
    public void tickEvent(TickEvent.WorldTickEvent event) throws IOException {
    	// Runs once until ServerEvents.onWorldExit resets hasRestored.
    	if(!hasRestored) {
			File fileFolder = new File("betterrain");
			fileFolder.mkdir();
			String worldName = MinecraftServer.func_71276_C().func_71270_I();
			File file = new File("betterrain/" + worldName + "Server.txt");
			if(!file.exists()) {
				file.createNewFile();
				BufferedWriter bw = new BufferedWriter(new FileWriter(file));
				bw.write("0.0");
				bw.flush();
				bw.close();
			} else {
		    	BufferedReader br = new BufferedReader(new FileReader(file));
		    	try {
		    		String s = br.readLine();
		    		// An empty or unreadable file restores nothing, as a saved 0.0 does.
		    		if(s != null) {
		    			ServerEvents.rainingStrengthSaved = Float.parseFloat(s);
		    		}
		    	} catch (NumberFormatException e) {
		    	} finally {
		    		br.close();
		    	}
			}
			hasRestored = true;
    	}
    	if(event.world.field_73011_w.field_76574_g == 0) {
    		// Same priority as on the client: a pending saved value is used once; otherwise a
    		// value is drawn only when func_72867_j(1) is above 0 and the strength is 0.
    		if(ServerEvents.rainingStrengthSaved == 0) {
    			if(event.world.func_72867_j(1) > 0) {
    				if(ServerEvents.rainingStrength == 0) {
    					Random rand = new Random();
    					float f1 = rand.nextFloat();
    					// Gives a value in [0,1) that is biased low; for example, f 0.5 gives 0.5
    					// * 0.775 = 0.3875.
    					ServerEvents.rainingStrength = f1 * (0.55F + f1 * 0.45F);
    				}
    			} else {
    				System.out.println("k");
    				ServerEvents.rainingStrength = 0;
    			}
    		} else {
    			ServerEvents.rainingStrength = ServerEvents.rainingStrengthSaved;
    			ServerEvents.rainingStrengthSaved = 0;
    		}
    	}
        // Sent on every world tick for each dimension, carrying the single shared strength.
        MainMod.network.sendToAll(new PacketRainStrength(ServerEvents.rainingStrength, event.world.field_73011_w.field_76574_g));
    }
}
