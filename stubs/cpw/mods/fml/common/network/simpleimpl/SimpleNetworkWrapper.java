// Stand-in for the mod loader: a plain channel whose sendToAll hands each packet, as bytes, to the one client in this process.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

public class SimpleNetworkWrapper {
	private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
	private final Map<Integer, Class<?>[]> registered = new HashMap<Integer, Class<?>[]>();

	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
			Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
		discriminators.put(message, discriminator);
		registered.put(discriminator, new Class<?>[] { message, handler });
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void sendToAll(IMessage message) {
		ByteBuf wire = Unpooled.buffer();
		wire.writeByte(discriminators.get(message.getClass()));
		message.toBytes(wire);
		// The handler runs at once on the calling thread, as a fresh instance per message, with
		// the side argument ignored; the loader sends over the network.
		Class<?>[] classes = registered.get((int) wire.readByte());
		try {
			IMessage received = (IMessage) classes[0].newInstance();
			received.fromBytes(wire);
			((IMessageHandler) classes[1].newInstance()).onMessage(received, new MessageContext());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
