package com.sydalix.base.repository;

import java.util.Comparator;
import java.util.stream.Stream;

/**
 * <p>A repository search query action to sort the base stream.</p>
 * @param <T> - The type of object being sorted within the stream.
 */
public final class SortAction<T> implements RepositorySearchQueryAction<T> {

  private final Comparator<T> comparator;
  private final boolean reverse;

  /**
   * <p>Creates a new sort action.</p>
   * @param comparator - The comparator used to sort the stream.
   * @param reverse - Whether the stream should be sorted in reverse order.
   */
  SortAction(Comparator<T> comparator, boolean reverse) {
    this.comparator = comparator;
    this.reverse = reverse;
  }

  /**
   * <p>Returns the comparator used to sort this action.</p>
   */
  Comparator<T> comparator() {
    // Reversal is applied on every call rather than stored, so the comparator field always keeps
    // the unreversed order.
    return reverse ? comparator.reversed() : comparator;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Stream<T> attachToStream(Stream<T> stream) {
    // Sorting is stateful, so a skip or limit attached after it works on the sorted order.
    return stream.sorted(comparator());
  }
}
