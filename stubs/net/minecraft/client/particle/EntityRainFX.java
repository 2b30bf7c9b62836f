// Stand-in for the game: a plain rain particle.
package net.minecraft.client.particle;

import net.minecraft.world.World;

public class EntityRainFX extends EntityFX {
	public EntityRainFX(World world, double x, double y, double z) {
		super(world, x, y, z);
	}
}
