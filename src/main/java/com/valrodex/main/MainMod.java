/*
 * Mod entry point. It registers the client or server handlers depending on the running side, then
 * opens a network channel for the strength and world-name messages. It adds the rainstrength
 * command when a server starts. On the client it also checks a remote page for a newer version
 * once per run.
 */
package com.valrodex.main;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import net.minecraft.client.Minecraft;
import net.minecraft.command.ICommandManager;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.common.MinecraftForge;

@Mod(modid = MainMod.MODID, version = MainMod.VERSION)
public class MainMod 
{
    public static final String MODID = "betterrain";
    public static final String VERSION = "0.14";
    public static SimpleNetworkWrapper network; 
    public static boolean toldVersion = false;
    
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) throws NoSuchFieldException, SecurityException, Exception
    {
    	// Only the client side registers this object on the FML bus, so versioncheck runs only
    	// there.
    	if(FMLCommonHandler.instance().getSide().isClient()) {
	    	MinecraftForge.EVENT_BUS.register(new ClientEvents());
			MinecraftForge.EVENT_BUS.register(this);
			FMLCommonHandler.instance().bus().register(new TickHandler());      // Now your TickEvent will get called
	        FMLCommonHandler.instance().bus().register(this);
    	} else {
    		MinecraftForge.EVENT_BUS.register(new ServerEvents());
    		FMLCommonHandler.instance().bus().register(new TickHandlerServer());      // Now your TickEvent will get called
    	}
		network = NetworkRegistry.INSTANCE.newSimpleChannel("MyChannel");
        // Discriminators 1 and 2 must stay distinct; both messages are handled on the client side.
        network.registerMessage(PacketRainStrength.class, PacketRainStrength.class, 1, Side.CLIENT);
        network.registerMessage(PacketWorldName.class, PacketWorldName.class, 2, Side.CLIENT);
    }
    
    @SubscribeEvent
    public void versioncheck(TickEvent.WorldTickEvent event) throws IOException
    {
    	// toldVersion is set after success and after any exception, so at most one check happens
    	// per run.
    	if(!toldVersion) {
        	 try {
	     	    URL url = new URL("http://updates.example/versions.htm");
	     	    BufferedReader in = new BufferedReader(
	     	    new InputStreamReader(url.openStream()));

	     	    String inputLine;
	     	    while ((inputLine = in.readLine()) != null) 
	     	    	if(inputLine.startsWith("version")) {
	     	    		String strings[] = inputLine.split(":");
	     	    		float foundVersion = Float.parseFloat(strings[1]);
	     	    		if(foundVersion>Float.parseFloat(VERSION)) {
	     	    			if(Minecraft.func_71410_x() != null && Minecraft.func_71410_x().field_71439_g != null) {
	     	    				Minecraft.func_71410_x().field_71439_g.func_146105_b(new ChatComponentText(EnumChatFormatting.DARK_PURPLE + "A new version of Better Rain is available. Download it from: http://downloads.example/mod or from shortened link: http://short.example/link"));}
	     	    		}
	     	    		break;
	     	    	}
	     	    in.close();
	     	    toldVersion = true;
		    } catch (Exception e) {
		    	toldVersion = true;
		    	e.printStackTrace();
		    }
    	}
    }
    
    @Mod.EventHandler
	public void serverStart(FMLServerStartingEvent event) {
    	MinecraftServer server = MinecraftServer.func_71276_C();
    	ICommandManager command = server.func_71187_D();
    	// The cast assumes the server's command manager is a ServerCommandManager.
    	ServerCommandManager serverCommand = (ServerCommandManager ) command;
    	serverCommand.func_71560_a(new CommandRainStrength());
    }
}
