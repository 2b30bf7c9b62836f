// Stand-in for the game: a plain particle.
package net.minecraft.client.particle;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFX extends Entity {
	public EntityFX(World world, double x, double y, double z) {
		super(world);
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
	}
}
