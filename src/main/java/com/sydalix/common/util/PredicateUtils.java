package com.sydalix.common.util;

import java.util.function.Predicate;

/**
 * <summary>Utilities for predicates.</summary>
 */
public class PredicateUtils {

    private static final Predicate<Object> TRUE_PREDICATE = o -> true;
    private static final Predicate<Object> FALSE_PREDICATE = o -> false;

    /**
     * <summary>Returns a predicate of type T, that always returns true.</summary>
     * <param name="<T>">The type of predicate.</param>
     * @return A {@link Predicate<T>} that always returns true.
     */
    public static <T> Predicate<T> truePredicate() {
        // Unchecked cast. A predicate that ignores its argument is valid for every type, so one
        // shared instance serves all T.
        return (Predicate<T>) TRUE_PREDICATE;
    }

    /**
     * <summary>Returns a predicate of type T, that always returns false.</summary>
     * <param name="<T>">The type of predicate.</param>
     * @return A {@link Predicate<T>} that always returns false.
     */
    public static <T> Predicate<T> falsePredicate() {
        // Unchecked cast, shared instance, for the same reason as truePredicate.
        return (Predicate<T>) FALSE_PREDICATE;
    }

    private PredicateUtils() {
        // This should not be initialised.
    }

}
