// Stand-in for the mod loader: a plain network registry that makes channels.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class NetworkRegistry {
	public static final NetworkRegistry INSTANCE = new NetworkRegistry();

	public SimpleNetworkWrapper newSimpleChannel(String name) {
		return new SimpleNetworkWrapper();
	}
}
