/*
 * Query filter step that keeps entities whose mapped value equals a fixed value. With the not flag
 * set, it keeps those whose mapped value differs.
 */
package com.sydalix.base.repository;

import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class MappedEqualsAction<T, V> implements RepositorySearchQueryFilterAction<T> {

    private final Function<T, V> mappedFunction;
    private final V value;
    private final boolean not;

    MappedEqualsAction(Function<T, V> mappedFunction, V value, boolean not) {
        this.mappedFunction = mappedFunction;
        this.value = value;
        this.not = not;
    }

    @Override
    public Predicate<T> predicate() {
        Predicate<T> predicate = this::createPredicate;
        return not ? predicate.negate() : predicate;
    }

    private boolean createPredicate(T t) {
        V otherValue = mappedFunction.apply(t);
        // Objects.equals makes a null value match only null mapped results: with value null, a
        // mapped null gives true and a mapped "x" gives false.
        return Objects.equals(value, otherValue);
    }

    @Override
    public Stream<T> attachToStream(Stream<T> stream) {
        return stream.filter(predicate());
    }
}
