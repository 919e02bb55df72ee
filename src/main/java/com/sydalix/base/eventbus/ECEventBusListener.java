/*
 * Marks a static method taking one event as a bus handler; RUNTIME retention lets the cache read
 * priority and receiveCancelled reflectively.
 */
package com.sydalix.base.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ECEventBusListener {
    ECEventPriority priority() default ECEventPriority.NORMAL;
    boolean receiveCancelled() default false;
}
