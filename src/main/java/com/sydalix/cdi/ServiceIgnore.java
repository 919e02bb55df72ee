package com.sydalix.cdi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Add this annotation to a class so it is skipped when looking up the implementations of an
 * interface or abstract service type.
 * 
 * @see Service
 * @see ServiceInit
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceIgnore {

}
