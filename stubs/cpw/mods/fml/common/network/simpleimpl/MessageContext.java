// Stand-in for the mod loader: a plain message context.
package cpw.mods.fml.common.network.simpleimpl;

public class MessageContext {
}
