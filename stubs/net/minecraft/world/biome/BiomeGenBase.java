// Stand-in for the game: a plain biome.
package net.minecraft.world.biome;

public class BiomeGenBase {
	public boolean rains;
	public float temperature;

	public boolean func_76738_d() {
		return rains;
	}

	public float func_150564_a(int x, int y, int z) {
		return temperature;
	}
}
