/*
 * Declares a command path on a class (the top-level words) or on a method (the sub-command words).
 * Registration lower-cases the value and splits it on spaces, and Commands lets the annotation
 * repeat.
 */
package com.sydalix.mod.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(Commands.class)
public @interface Command {
    String value() default "";
}
