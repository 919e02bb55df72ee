package com.sydalix.base.repository;

import java.util.function.Predicate;

/**
 * <p>A repository search query action to filter a stream for a specific set of objects.  These types of actions should have limiters
 * that filter the base repository stream.</p>
 * @param <T> - The type of object being filtered.
 */
public interface RepositorySearchQueryFilterAction<T> extends RepositorySearchQueryAction<T> {

  /**
   * <p>Returns the functional predicate used to check if an object should be included in the results set.</p>
   */
  Predicate<T> predicate();

}
