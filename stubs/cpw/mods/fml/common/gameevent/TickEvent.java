// Stand-in for the mod loader: a plain tick event.
package cpw.mods.fml.common.gameevent;

import net.minecraft.world.World;

public class TickEvent {
	public static class WorldTickEvent extends TickEvent {
		public final World world;

		public WorldTickEvent(World world) {
			this.world = world;
		}
	}
}
