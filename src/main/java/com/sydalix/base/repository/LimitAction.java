/*
 * Query step that truncates the stream to the first amount elements reaching it; a negative amount
 * makes Stream.limit throw IllegalArgumentException.
 */
package com.sydalix.base.repository;

import java.util.stream.Stream;

public final class LimitAction<T> implements RepositorySearchQueryAction<T> {

    private final long amount;

    LimitAction(long amount) {
        this.amount = amount;
    }

    @Override
    public Stream<T> attachToStream(Stream<T> stream) {
        return stream.limit(amount);
    }
}
