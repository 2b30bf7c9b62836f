// Stand-in for the mod loader: a plain handler that knows the side the start chose and holds the loader's event bus.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler {
	private static FMLCommonHandler instance;
	private final Side side;
	private final EventBus bus = new EventBus();

	public FMLCommonHandler(Side side) {
		this.side = side;
		instance = this;
	}

	public static FMLCommonHandler instance() {
		return instance;
	}

	public Side getSide() {
		return side;
	}

	public EventBus bus() {
		return bus;
	}
}
