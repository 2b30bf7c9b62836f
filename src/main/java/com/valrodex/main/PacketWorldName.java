package com.valrodex.main;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Carries the server's world folder name, which TickHandler and ClientEvents use to name the
 * client's per-world file.
 */
public class PacketWorldName implements IMessage, IMessageHandler<PacketWorldName, IMessage> {

	public PacketWorldName() {
	}

	public PacketWorldName(String name) {
		this.name = name;
	}
	private String name;

	/**
	 * The wire format is the name's UTF-8 byte length as an int, then those bytes.
	 */
	@Override
	public void fromBytes(ByteBuf buffer) {
		byte[] bytes = new byte[buffer.readInt()];
		buffer.readBytes(bytes);
		name = new String(bytes, StandardCharsets.UTF_8);
	}

	@Override
	public void toBytes(ByteBuf buffer) {
		byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
		buffer.writeInt(bytes.length);
		buffer.writeBytes(bytes);
	}

	@Override
	public IMessage onMessage(PacketWorldName message, MessageContext ctx) {
		// name is null only on an instance never filled by fromBytes.
		if (message.name == null) {
			return null;
		}
		ClientEvents.worldName = message.name;
		return null;
	}

}
