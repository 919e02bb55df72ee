package com.sydalix.base.eventbus;

import com.sydalix.common.ListMap;
import com.sydalix.common.ReflectionHelper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Cache for storing data about which {@link ECEvent}s should run which methods
 */
public class ECEventHandlerCache {

    private static final ECEventHandlerCache instance = new ECEventHandlerCache();

    public static ECEventHandlerCache getInstance() {
        return instance;
    }

    private final ListMap<Class<? extends ECEvent>, EventHandler> eventHandlerMap;

    private ECEventHandlerCache() {
        eventHandlerMap = new ListMap<>();
    }

    /**
     * Scans for all methods within the classpath and caches them based on class and when it should be called
     */
    public void loadEventHandlerCache() {
        // Loading twice would register every handler twice, so a second call is rejected.
        if(!eventHandlerMap.isEmpty()) {
            throw new IllegalStateException("Cache has already been loaded");
        }
        List<Method> methods = ReflectionHelper.scanMethodsAnnotatedWith(ECEventBusListener.class);
        for(Method method : methods) {
            // Methods that are not static, take other than one argument, or whose argument is not
            // an event are silently ignored.
            if(Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == 1
                    && ECEvent.class.isAssignableFrom(method.getParameterTypes()[0])
            ) {
                ECEventBusListener annotation = method.getAnnotation(ECEventBusListener.class);
                @SuppressWarnings("unchecked")
                EventHandler eventHandler = new EventHandler(method, annotation.priority(), annotation.receiveCancelled());
                // Keyed by the declared parameter type, so a listener on a supertype is found for
                // every subclass event.
                eventHandlerMap.add((Class<? extends ECEvent>) method.getParameterTypes()[0], eventHandler);
            }
        }
    }

    /**
     * Get a list of EventHandlers for the given event
     * @param event to get EventHandlers for
     * @return an ordered list of EventHandlers
     */
    public List<EventHandler> getMethodsForEvent(ECEvent event) {
        Set<Class<? extends ECEvent>> allClasses = eventHandlerMap.getAllKeys();
        // Collects handlers from every registered type the event is an instance of, then orders
        // them by priority; the stable sort keeps discovery order among equal priorities.
        return allClasses.stream()
                .filter(c -> c.isAssignableFrom(event.getClass()))
                .flatMap(c -> eventHandlerMap.get(c).stream())
                .sorted(Comparator.comparing(EventHandler::getPriority))
                .toList();
    }
}
