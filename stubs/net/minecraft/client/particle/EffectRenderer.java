// Stand-in for the game: a plain effect renderer that keeps the particles added.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class EffectRenderer {
	public final List<EntityFX> added = new ArrayList<EntityFX>();

	public void func_78873_a(EntityFX particle) {
		added.add(particle);
	}
}
