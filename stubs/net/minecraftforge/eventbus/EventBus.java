// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Calls each listener whose event type matches the posted event, in priority order. */
public class EventBus implements IEventBus {

    /** type == null: a plain Consumer whose event type is learned from the events it refuses. */
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Type generic,
                            Consumer<Event> call, Set<Class<?>> refused) { }

    private volatile List<Listener> listeners = List.of();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
            Object owner = isClass ? null : target;
            add(new Listener(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0], m.getGenericParameterTypes()[0],
                    e -> invoke(m, owner, e), null));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Unlike Forge, which reads the event type from the consumer's generic signature when it
        // is added, this stub calls such a consumer with every posted event and remembers each
        // event class whose cast fails, so the consumer is skipped for that class afterwards.
        add(new Listener(EventPriority.NORMAL, false, null, null, (Consumer<Event>) consumer, ConcurrentHashMap.newKeySet()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(priority, receiveCanceled, eventType, eventType, (Consumer<Event>) consumer, null));
    }

    private synchronized void add(Listener listener) {
        List<Listener> list = new ArrayList<>(listeners);
        list.add(listener);
        list.sort(Comparator.comparing(Listener::priority));
        listeners = List.copyOf(list);
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            if (l.type() == null) {
                if (!l.refused().contains(event.getClass())) callUntyped(l, event);
            } else if (l.type().isInstance(event) && genericMatches(l.generic(), event)) {
                l.call().accept(event);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    /** A lambda's own cast fails before any listener code runs, so the exception's first frame is this method. */
    private void callUntyped(Listener l, Event event) {
        try {
            l.call().accept(event);
        } catch (ClassCastException ex) {
            StackTraceElement[] trace = ex.getStackTrace();
            String top = trace.length > 0 ? trace[0].getClassName() : EventBus.class.getName();
            // A ClassCastException thrown from inside the listener's own code is rethrown, not
            // treated as a mismatch.
            if (!top.equals(EventBus.class.getName()) && !top.contains("$$Lambda")) throw ex;
            l.refused().add(event.getClass());
        }
    }

    private static boolean genericMatches(Type declared, Event event) {
        if (!(event instanceof GenericEvent<?> generic) || !(declared instanceof ParameterizedType p)) return true;
        Type arg = p.getActualTypeArguments()[0];
        return arg instanceof WildcardType || arg.equals(generic.getGenericType());
    }

    private static void invoke(Method m, Object owner, Event event) {
        try {
            m.invoke(owner, event);
        } catch (InvocationTargetException ex) {
            throw EventBus.<RuntimeException>sneaky(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneaky(Throwable t) throws E { throw (E) t; }
}
