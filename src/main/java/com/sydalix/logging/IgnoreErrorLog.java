/*
 * Marks an exception class whose errors Log still writes to SLF4J but does not pass to listeners.
 * It is kept at runtime so that the check can read it through reflection.
 */
package com.sydalix.logging;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreErrorLog {
}
