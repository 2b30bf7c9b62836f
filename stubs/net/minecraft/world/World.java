// Stand-in for the game: a plain flat world: below precipitationHeight every block is the surface block, above it air.
package net.minecraft.world;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.biome.BiomeGenBase;

public class World {
	private static final Block AIR = new Block(Material.field_151579_a);
	public final boolean field_72995_K;
	public final Random field_73012_v = new Random();
	public final WorldProvider field_73011_w = new WorldProvider();
	public float rainStrength;
	public int precipitationHeight;
	public Block surface;
	public BiomeGenBase biome;

	public World(boolean remote) {
		field_72995_K = remote;
	}

	/**
	 * Ignores partialTicks; the game interpolates rain strength.
	 */
	public float func_72867_j(float partialTicks) {
		return rainStrength;
	}

	/**
	 * Any rain above zero counts; the game needs above 0.2.
	 */
	public boolean func_72896_J() {
		return rainStrength > 0;
	}

	public int func_72874_g(int x, int z) {
		return precipitationHeight;
	}

	public Block func_147439_a(int x, int y, int z) {
		return y < precipitationHeight ? surface : AIR;
	}

	public BiomeGenBase func_72807_a(int x, int z) {
		return biome;
	}
}
