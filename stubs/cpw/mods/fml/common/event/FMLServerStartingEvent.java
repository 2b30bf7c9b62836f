// Stand-in for the mod loader: a plain server start event.
package cpw.mods.fml.common.event;

public class FMLServerStartingEvent {
}
