/*
 * Marks a command method or type with a permission string, kept at runtime so reflection can read
 * it.
 */
package com.sydalix.mod.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface Permission {
    String value();
}
