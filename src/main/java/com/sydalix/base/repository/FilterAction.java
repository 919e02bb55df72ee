/*
 * Query filter step that holds a predicate and a flag, where the flag swaps in the negated
 * predicate. The same predicate serves both stream filtering and the repository's direct loop over
 * simple queries.
 */
package com.sydalix.base.repository;

import java.util.function.Predicate;
import java.util.stream.Stream;

public final class FilterAction<T> implements RepositorySearchQueryFilterAction<T> {

    private final Predicate<T> predicate;
    private final boolean invert;

    FilterAction(Predicate<T> predicate, boolean invert) {
        this.predicate = predicate;
        this.invert = invert;
    }

    @Override
    public Predicate<T> predicate() {
        // The negation is built on each call, so FilterAction keeps the original predicate
        // untouched.
        return invert ? predicate.negate() : predicate;
    }

    @Override
    public Stream<T> attachToStream(Stream<T> stream) {
        return stream.filter(predicate());
    }
}
