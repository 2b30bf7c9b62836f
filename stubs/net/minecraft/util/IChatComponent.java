// Stand-in for the game: a plain chat text.
package net.minecraft.util;

public interface IChatComponent {
	String text();
}
