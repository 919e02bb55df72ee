/*
 * Callbacks run around proxied service calls, attached to a service class through the annotation
 * they return.
 */
package com.sydalix.cdi;

import java.lang.annotation.Annotation;

public interface ServiceInvocationHandler {

    /**
     * Services attaches this handler to each implementation class that carries this annotation
     * type.
     */
    Class<? extends Annotation> annotation();

    void preInvoke();

    void postSuccessfulInvoke();

    void onException(Throwable throwable);

    void onFinal();
}
