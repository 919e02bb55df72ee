package com.sydalix.base.repository;

import java.util.stream.Stream;

/**
 * <p>A skip action used to skip the first number of objects of a stream defined by the associated amount.</p>
 * @param <T> - The type of object being skipped.
 */
public final class SkipAction<T> implements RepositorySearchQueryAction<T> {

  private final long amount;

  /**
   * <p>Creates a new skip action.</p>
   * @param amount - The number of objects to skip.
   */
  SkipAction(long amount) {
    // A negative amount makes Stream.skip throw IllegalArgumentException when the action is
    // attached, not here.
    this.amount = amount;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Stream<T> attachToStream(Stream<T> stream) {
    // Skipping zero returns the elements unchanged.
    return stream.skip(amount);
  }
}
