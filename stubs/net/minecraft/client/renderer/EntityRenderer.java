// Stand-in for the game: a plain holder of the rain texture.
package net.minecraft.client.renderer;

import net.minecraft.util.ResourceLocation;

public class EntityRenderer {
	public static ResourceLocation field_110924_q = new ResourceLocation("textures/environment/rain.png");
}
