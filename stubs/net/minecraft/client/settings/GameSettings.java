// Stand-in for the game: a plain set of video settings.
package net.minecraft.client.settings;

public class GameSettings {
	/** Fancy graphics. */
	public boolean field_74347_j;
	/** Particles: 0 all, 1 decreased, 2 minimal. */
	public int field_74362_aa;
}
