// Stand-in for the mod loader: a plain event bus that calls each registered handler whose parameter the event is.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
	private final List<Object> owners = new ArrayList<Object>();
	private final List<Method> handlers = new ArrayList<Method>();

	public void register(Object owner) {
		for (Method method : owner.getClass().getMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class)) {
				owners.add(owner);
				handlers.add(method);
			}
		}
	}

	public void post(Object event) {
		for (int i = 0; i < handlers.size(); i++) {
			if (handlers.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					// A handler's exception comes out wrapped in a RuntimeException, while the
					// loader's bus rethrows the original.
					handlers.get(i).invoke(owners.get(i), event);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
