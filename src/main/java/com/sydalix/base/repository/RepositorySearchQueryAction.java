/*
 * One query step, which wraps the stream it is given in another stage.
 */
package com.sydalix.base.repository;

import java.util.stream.Stream;

public interface RepositorySearchQueryAction<T> {

    Stream<T> attachToStream(Stream<T> stream);
}
