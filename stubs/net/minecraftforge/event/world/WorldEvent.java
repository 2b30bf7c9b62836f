// Stand-in for the mod loader: a plain world event.
package net.minecraftforge.event.world;

import net.minecraft.world.World;

public class WorldEvent {
	public final World world;

	public WorldEvent(World world) {
		this.world = world;
	}

	public static class Load extends WorldEvent {
		public Load(World world) {
			super(world);
		}
	}

	public static class Unload extends WorldEvent {
		public Unload(World world) {
			super(world);
		}
	}
}
