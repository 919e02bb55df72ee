package com.sydalix.base.eventbus;

import com.sydalix.logging.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * A Global Event Bus that allows sending ECEvents to listeners methods to other methods based on annotations.
 * Register a method to receive events by annotating a static method with the signature
 * public static void YourMethodName(EventClass eventToSubscribeTo) annotated with @ECEventBusListener
 */
public class ECEventBus {

    private static final Log log = Log.getLogger(ECEventBus.class.getName());

    private static final ECEventBus instance = new ECEventBus();

    /**
     * Returns true only when the event is cancellable and ended up cancelled after every listener
     * ran.
     */
    public static boolean post(ECEvent event) {
        return instance.postImpl(event);
    }

    private final ECEventHandlerCache ecEventHandlerCache;

    private ECEventBus() {
        ecEventHandlerCache = ECEventHandlerCache.getInstance();
    }

    /**
     * Sends the event to any listeners for the event
     * @param event to post
     * @return true if the event should be canceled, false otherwise
     */
    private boolean postImpl(ECEvent event) {
        // Handlers come back already sorted by priority, so cancellation by an earlier handler
        // suppresses later ones.
        List<EventHandler> handlers = ecEventHandlerCache.getMethodsForEvent(event);
        for(EventHandler handler : handlers) {
            if(shouldHandlerReceiveEvent(handler, event)) {
                try {
                    // Listener methods are static, so the target is null and the event is the sole
                    // argument.
                    handler.getMethod().invoke(null, event);
                } catch (InvocationTargetException | IllegalAccessException ex) {
                    // A throwing listener is logged and skipped; the remaining handlers still run
                    // and the post does not fail.
                    Throwable exception = ex;
                    if(ex instanceof InvocationTargetException invocationTargetException) {
                        // Unwrap so the log shows the listener's own exception rather than the
                        // reflection wrapper.
                        exception = invocationTargetException.getTargetException();
                    }
                    log.error(String.format("Error invoking method %s for event %s",
                            handler.getMethod().getName(),
                            event.getClass().getName()),
                            exception);
                }
            }
        }
        if(event instanceof ECCancellableEvent ecCancellableEvent) {
            return ecCancellableEvent.isCancelled();
        }
        return false;
    }

    /**
     * Checked per handler at call time, so a cancellation made mid-dispatch takes effect for the
     * next handler.
     */
    private boolean shouldHandlerReceiveEvent(EventHandler handler, ECEvent event) {
        if(handler.isShouldReceiveCancelled()) {
            return true;
        }
        if(event instanceof ECCancellableEvent cancellableEvent) {
            return !cancellableEvent.isCancelled();
        } else {
            return true;
        }
    }
}
