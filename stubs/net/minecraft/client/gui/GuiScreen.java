// Stand-in for the game: a plain open screen.
package net.minecraft.client.gui;

public class GuiScreen {
}
