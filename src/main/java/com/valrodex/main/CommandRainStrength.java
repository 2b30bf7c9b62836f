/*
 * Defines the rainstrength command, which takes a whole percentage and stores it as a 0..1
 * strength in whichever static field belongs to the running side.
 */
package com.valrodex.main;

import cpw.mods.fml.common.FMLCommonHandler;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;

public class CommandRainStrength extends CommandBase {

	@Override
	public String func_71517_b() {
		return "rainstrength";
	}
	
	@Override
	public int func_82362_a() {
		// Requires permission level 2.
		return 2;
	}
	
	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/rainstrength [0-100] (putting 0 will randomize)";
	}
	
	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {
		// Any other argument count does nothing.
		if(args.length == 1) {
			// func_110661_a bounds the value to 0..100; for example, 75 becomes 0.75 below. A
			// strength of 0 later lets the tick handlers draw a new random value, which is what
			// the usage text means by randomizing.
			double strong = func_110661_a(sender, args[0], 0, 100);
			strong = strong / 100;
			if(FMLCommonHandler.instance().getSide().isClient()) {
				ClientEvents.rainingStrength = (float) strong;
			} else {
				ServerEvents.rainingStrength = (float) strong;
			}
			System.out.println(strong);
		}
	}
}
