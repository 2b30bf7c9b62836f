// Stand-in for the game: a plain client world that keeps the last sound played.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
	public String lastSound;
	public float lastVolume;
	public float lastPitch;

	public WorldClient() {
		super(true);
	}

	public void func_72980_b(double x, double y, double z, String sound, float volume, float pitch, boolean distanceDelay) {
		lastSound = sound;
		lastVolume = volume;
		lastPitch = pitch;
	}
}
