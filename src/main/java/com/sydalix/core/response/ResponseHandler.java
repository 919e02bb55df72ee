/*
 * Routes player responses to a single implementation that is chosen when the class is loaded. The
 * static initializer scans for subclasses, takes the first one returned and creates it with its
 * no-argument constructor. Every handleResponse call then goes to that one shared instance. If no
 * subclass is found, or construction fails, an IllegalArgumentException is raised during class
 * initialization.
 */
package com.sydalix.core.response;

import com.sydalix.base.response.Response;
import com.sydalix.common.ReflectionHelper;
import com.sydalix.core.player.ECPlayer;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class ResponseHandler {

    private static final ResponseHandler responseHandler;

    private static ResponseHandler createResponseHandler() {
        List<Class<? extends ResponseHandler>> impls = ReflectionHelper.scanClassesExtendingType(ResponseHandler.class);
        // When several subclasses exist, the scan order alone decides which one handles responses.
        Class<? extends ResponseHandler> impl = impls.stream()
            .findFirst()
            .orElseThrow(() -> new IllegalArgumentException("Could not find implementation for ResponseHandler"));

        try {
            return impl.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException | InstantiationException | IllegalAccessException | NoSuchMethodException ex) {
            throw new IllegalArgumentException("Error with ResponseHandler implementation");
        }
    }

    static { responseHandler = createResponseHandler(); }

    public static void handleResponse(ECPlayer player, Response response) {
        responseHandler.handleResponseImpl(player, response);
    }

    protected abstract void handleResponseImpl(ECPlayer player, Response response);
}
