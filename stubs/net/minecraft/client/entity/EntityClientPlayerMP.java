// Stand-in for the game: a plain client player, who prints chat on standard output.
package net.minecraft.client.entity;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityLivingBase implements ICommandSender {
	public int permissionLevel;

	public EntityClientPlayerMP(World world) {
		super(world);
	}

	@Override
	public int permissionLevel() {
		return permissionLevel;
	}

	@Override
	public void func_146105_b(IChatComponent message) {
		System.out.println("[chat] " + message.text());
	}
}
