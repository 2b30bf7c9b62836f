// Stand-in for the game: a plain block of one material, a full cube.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Block {
	private final Material material;

	public Block(Material material) {
		this.material = material;
	}

	public Material func_149688_o() {
		return material;
	}

	public double func_149665_z() {
		return 0;
	}
}
