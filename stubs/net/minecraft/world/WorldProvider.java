// Stand-in for the game: a plain world provider.
package net.minecraft.world;

public class WorldProvider {
	public int field_76574_g;
}
