package com.valrodex.main;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;

/**
 * Carries a strength and the id it belongs to. TickHandlerServer sends one for each world tick.
 */
public class PacketRainStrength implements IMessage, IMessageHandler<PacketRainStrength, IMessage> {

	public PacketRainStrength() {
	}

	public PacketRainStrength(Float text, Integer id) {
		this.text = text;
		this.id = id;
	}
	private Float text;
	private Integer id;

	/**
	 * The wire format is a float then an int, 8 bytes in all. fromBytes and toBytes must keep this
	 * order.
	 */
	@Override
	public void fromBytes(ByteBuf buffer) {
		text = buffer.readFloat();
		id = buffer.readInt();
	}

	@Override
	public void toBytes(ByteBuf buffer) {
		buffer.writeFloat(text);
		buffer.writeInt(id);
	}

	@Override
	public IMessage onMessage(PacketRainStrength message, MessageContext ctx) {
		// text is null only on an instance never filled by fromBytes.
		if (message.text == null) {
			return null;
		}
		// Packets for other ids, or that come before the client player is set, are dropped.
		if(Minecraft.func_71410_x().field_71439_g != null && message.id == Minecraft.func_71410_x().field_71439_g.field_71093_bK) {
			ClientEvents.rainingStrengths = message.text;
		}
		return null;
	}

}
