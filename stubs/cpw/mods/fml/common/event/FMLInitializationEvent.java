// Stand-in for the mod loader: a plain init event.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
