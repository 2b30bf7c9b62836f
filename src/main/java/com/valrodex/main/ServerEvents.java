/*
 * Server-side counterpart of ClientEvents' file handling. It saves the current strength on every
 * world unload and loads or creates config/betterrain/configServer.txt on every world load.
 * TickHandlerServer reads the saved file back into rainingStrengthSaved.
 */
package com.valrodex.main;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.world.WorldEvent;

public class ServerEvents {
	public static float rainingStrength;
	/**
	 * Zero means no restored value is pending; TickHandlerServer consumes and clears it.
	 */
	public static float rainingStrengthSaved;
	public static float rain_min = 0;
	public static float rain_max = 1;
	public static float rain_soundMultiplier = 1;
	public static boolean rain_random = true;
	
	@SubscribeEvent
	public void onWorldExit(WorldEvent.Unload event) throws IOException {
		File fileFolder = new File("betterrain");
		fileFolder.mkdir();
		// The file is named after func_71270_I() plus "Server", and is written on every unload
		// event without a folder check.
		File file = new File("betterrain/" + MinecraftServer.func_71276_C().func_71270_I() + "Server.txt");
		BufferedWriter bw = new BufferedWriter(new FileWriter(file));
		bw.write(rainingStrength + "");
		bw.flush();
		bw.close();
		// Makes TickHandlerServer reread the file on the next tick.
		TickHandlerServer.hasRestored = false;
	}
	
	@SubscribeEvent
	public void onWorldLoad(WorldEvent.Load event) throws IOException {
		File fileFolderConfig = new File("config/betterrain");
		fileFolderConfig.mkdir();
		File fileConfig = new File("config/betterrain/configServer.txt");
		// A new file receives the current defaults; an existing one overrides them line by line,
		// with the same "key=value" parsing as the client config.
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
}
