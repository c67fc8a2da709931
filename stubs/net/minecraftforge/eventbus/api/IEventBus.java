// Stand-in for Forge's IEventBus: register takes an instance (its @SubscribeEvent instance
// methods) or a Class (its static ones); post calls each subscriber whose parameter the event fits.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
    private record Listener(Object target, Method method) {}

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object subscriber) {
        boolean isClass = subscriber instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) subscriber : subscriber.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterCount() != 1) continue;
            if (Modifier.isStatic(method.getModifiers()) != isClass) continue;
            method.setAccessible(true);
            listeners.add(new Listener(isClass ? null : subscriber, method));
        }
    }

    public boolean post(Event event) {
        // Listeners run in list order, with no priorities and no skipping of canceled events as in
        // Forge.
        for (Listener listener : List.copyOf(listeners)) {
            if (!listener.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.method().invoke(listener.target(), event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Always false here; Forge's post returns whether a cancelable event was canceled.
        return false;
    }
}
