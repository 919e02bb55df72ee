/*
 * Query step that drops duplicate entities, judged by equals, from every later stage.
 */
package com.sydalix.base.repository;

import java.util.stream.Stream;

public final class DistinctAction<T> implements RepositorySearchQueryAction<T> {

    @Override
    public Stream<T> attachToStream(Stream<T> stream) {
        return stream.distinct();
    }
}
