/*
 * Restores the client's saved rain strength once per world, on the first tick of dimension 0 when
 * func_71356_B() is true. It reads betterrain/<worldName>.txt into
 * ClientEvents.rainingStrengthSaved, or creates that file holding 0.0. ClientEvents.onWorldExit
 * clears hasRestored so the next world is read again.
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

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

public class TickHandler {
	/**
	 * Set once the file has been handled, including when the path falls outside the folder, so the
	 * read is not retried every tick.
	 */
	public static boolean hasRestored = false;
    @SubscribeEvent
    public void tickEvent(TickEvent.WorldTickEvent event) throws IOException {
    	World world = event.world;
    	if(world != null && world.field_73011_w.field_76574_g == 0 && !hasRestored && Minecraft.func_71410_x().func_71356_B()) {
    		// Waits, without setting hasRestored, until worldName is known.
    		if(ClientEvents.worldName != null) {
    			File fileFolder = new File("betterrain");
    			fileFolder.mkdir();
    			File file = new File("betterrain/" + ClientEvents.worldName + ".txt");
    			if(!isInFolder(fileFolder, file)) {
    				hasRestored = true;
    				return;
    			}
    			if(!file.exists()) {
    				file.createNewFile();
    				BufferedWriter bw = new BufferedWriter(new FileWriter(file));
    				// 0.0 is the "nothing saved" value, so a new file restores nothing.
    				bw.write("0.0");
    				bw.flush();
    				bw.close();
    			} else {
    		    	BufferedReader br = new BufferedReader(new FileReader(file));
    		    	try {
    		    		String s = br.readLine();
    		    		// An empty or unreadable file restores nothing, as a saved 0.0 does.
    		    		if(s != null) {
    		    			ClientEvents.rainingStrengthSaved = Float.parseFloat(s);
    		    		}
    		    	} catch (NumberFormatException e) {
    		    	} finally {
    		    		br.close();
    		    	}
    			}
    			hasRestored = true;
    		}
    	}
    }

    /**
     * Same canonical-path prefix test as in ClientEvents.
     */
    private static boolean isInFolder(File folder, File file) throws IOException {
    	String base = folder.getCanonicalPath() + File.separator;
    	return file.getCanonicalPath().startsWith(base);
    }
}
