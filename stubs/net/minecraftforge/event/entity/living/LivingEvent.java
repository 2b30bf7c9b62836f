// Stand-in for the mod loader: a plain living entity event.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;

public class LivingEvent {
	public final EntityLivingBase entityLiving;

	public LivingEvent(EntityLivingBase entityLiving) {
		this.entityLiving = entityLiving;
	}

	public static class LivingUpdateEvent extends LivingEvent {
		public LivingUpdateEvent(EntityLivingBase entityLiving) {
			super(entityLiving);
		}
	}
}
