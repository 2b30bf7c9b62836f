// Stand-in for the game: a plain smoke particle.
package net.minecraft.client.particle;

import net.minecraft.world.World;

public class EntitySmokeFX extends EntityFX {
	public EntitySmokeFX(World world, double x, double y, double z, double vx, double vy, double vz) {
		super(world, x, y, z);
	}
}
