/*
 * Pairs one listener method with its annotation's priority and cancelled-delivery flag, built by
 * the handler cache; the bus sorts handlers by priority and invokes the method with a null target,
 * as it is static.
 */
package com.sydalix.base.eventbus;

import java.lang.reflect.Method;

/**
 * Represents a static method that should receive the event
 */
public class EventHandler {

    private final Method method;
    private final ECEventPriority priority;
    private final boolean shouldReceiveCancelled;

    protected EventHandler(Method method, ECEventPriority priority, boolean shouldReceiveCancelled) {
        this.method = method;
        this.priority = priority;
        this.shouldReceiveCancelled = shouldReceiveCancelled;
    }

    public Method getMethod() {
        return method;
    }

    public ECEventPriority getPriority() {
        return priority;
    }

    public boolean isShouldReceiveCancelled() {
        return shouldReceiveCancelled;
    }
}
