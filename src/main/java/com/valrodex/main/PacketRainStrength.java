package com.valrodex.main;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;

/**
 * Carries a strength and the dimension it belongs to. TickHandlerServer sends one for each world
 * tick.
 */
public class PacketRainStrength implements IMessage, IMessageHandler<PacketRainStrength, IMessage> {

	public PacketRainStrength() {
	}

	public PacketRainStrength(Float strength, Integer dimension) {
		this.strength = strength;
		this.dimension = dimension;
	}
	private Float strength;
	private Integer dimension;

	/**
	 * The wire format is a float then an int, 8 bytes in all. fromBytes and toBytes must keep this
	 * order.
	 */
	@Override
	public void fromBytes(ByteBuf buffer) {
		strength = buffer.readFloat();
		dimension = buffer.readInt();
	}

	@Override
	public void toBytes(ByteBuf buffer) {
		buffer.writeFloat(strength);
		buffer.writeInt(dimension);
	}

	@Override
	public IMessage onMessage(PacketRainStrength message, MessageContext ctx) {
		// strength is null only on an instance never filled by fromBytes.
		if (message.strength == null) {
			return null;
		}
		// Packets for other dimensions, or that come before the client player is set, are dropped.
		if(Minecraft.func_71410_x().field_71439_g != null && message.dimension == Minecraft.func_71410_x().field_71439_g.field_71093_bK) {
			ClientEvents.rainingStrength = message.strength;
		}
		return null;
	}

}
