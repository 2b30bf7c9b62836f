// Stand-in for the mod loader: a plain holder of the game's event bus, made anew by each start.
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class MinecraftForge {
	public static EventBus EVENT_BUS = new EventBus();
}
