package com.sydalix.cdi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotated methods are executed without arguments by the {@link ServiceInit} init process on the
 * service instance of their declaring class, obtained from the {@link Services} registry. The
 * returned object is registered as a service.
 * 
 * @see Service
 * @see ServiceInit
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Produced {

}
