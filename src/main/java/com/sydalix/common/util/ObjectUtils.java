package com.sydalix.common.util;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * <summary>Utilities for core objects.</summary>
 */
public class ObjectUtils {

    /**
     * <summary>Maps the value within an object if present, or returns null if not present.</summary>
     * <param name="object">The object to map, or null.</param>
     * <param name="function">The mapping function to run on the ACTUAL non-null object.</param>
     * <param name="<T>">The type of the object being searched.</param>
     * <param name="<R>">The type that will be returned.</param>
     * @return The mapped object, or null.
     */
    public static <T, R> R nullable(T object, Function<T, R> function) {
        // Returns null when object is null. function is only called on a non-null object.
        return nullable(object, function, () -> null);
    }

    /**
     * <summary>Maps the value within an object if present, or returns a default object if not present.</summary>
     * <param name="object">The object to map, or null.</param>
     * <param name="defaultValueSupplier">If the object is not present, run this on the response.</param>
     * @return The mapped object, or the default object.
     */
    public static <T> T nullable(T object, Supplier<T> defaultValueSupplier) {
        // Returns object itself when it is not null. Otherwise it returns whatever the supplier
        // produces.
        return nullable(object, Function.identity(), defaultValueSupplier);
    }

    /**
     * <summary>Maps the value within an object if present, or returns a default object if not present.</summary>
     * <param name="object">The object to map, or null.</param>
     * <param name="function">If the object is present, run this function on the response.</param>
     * <param name="defaultValueSupplier">If the object is not present supply this object.</param>
     * @return The mapped object, or the default object.
     */
    public static <T, R> R nullable(T object, Function<T, R> function, Supplier<R> defaultValueSupplier) {
        // The supplier runs only when object is null, so an expensive default costs nothing when
        // object is present. function may itself return null.
        return (object != null) ? function.apply(object) : defaultValueSupplier.get();
    }

    /**
     * <summary>Casts an object and maps it.</summary>
     * <param name="t">The object to cast.</param>
     * <param name="clazz">The type to cast the object into.</param>
     * <param name="function">A function to run on the cast object.</param>
     * @param <T> The type of object.
     * @param <I> The type to cast into, a subclass of T.
     * @param <R> The return type of the mapper.
     * @return The output of function.
     */
    public static <T, I extends T, R> R castMap(T t, Class<? extends I> clazz, Function<I, R> function) {
        // Throws ClassCastException when t is not a clazz instance. A null t passes through as
        // null to function.
        I i = clazz.cast(t);
        return function.apply(i);
    }

    private ObjectUtils() {
        // This should not be initialised.
    }

}
