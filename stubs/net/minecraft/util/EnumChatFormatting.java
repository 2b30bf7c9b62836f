// Stand-in for the game: a plain chat colour code.
package net.minecraft.util;

public enum EnumChatFormatting {
	DARK_PURPLE('5');

	private final char code;

	EnumChatFormatting(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
