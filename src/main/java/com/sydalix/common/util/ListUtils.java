package com.sydalix.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Static list helpers. Some return fixed or unmodifiable lists, noted at each method.
 */
public class ListUtils {

  /**
   * Concatenates the various lists provided and outputs a single list containing the elements from each of the source
   * lists.
   *
   * <p>This list may contain duplicates.
   * 
   * @param collections the list
   * @return the combined list of elements
   * @param <T> the type of the list
   */
  @SafeVarargs
  public static <T> List<T> concat(Collection<? extends T>... collections) {
    // A LinkedList that the caller can change; order follows the argument order.
    List<T> list = new LinkedList<>();

    //Add elements from each collection
    for (Collection<? extends T> c : collections) {
      // A null collection argument throws NullPointerException.
      list.addAll(c);
    }

    return list;
  }

  /**
   * Concatenates the various lists provided and outputs a single list containing the distinct elements from each of the
   * source lists.
   *
   * <p>This list will not contain duplicates.
   *
   * @param collections the list
   * @return the combined list of distinct elements
   * @param <T> the type of the list
   */
  @SafeVarargs
  public static <T> List<T> concatDistinct(Collection<? extends T>... collections) {
    // distinct() keeps the first occurrence by equals and keeps encounter order.
    return Stream.of(collections)
        .flatMap(Collection::stream)
        .distinct()
        .collect(Collectors.toList());
  }

  /**
   * Gets the provided list, or if the value is {@code null}, returns an empty list.
   * 
   * <p>This is useful to prevent the repetitive checking for null collections in loops, when a {@code null} value
   * typically just means an empty collection (as opposed to an error which needs to be disambiguated).
   *
   * @param list the list, which may be {@code null}
   * @return the provided list, or an empty list if {@code null} was provided
   * @param <T> the type of the list
   */
  public static <T> List<T> ensureList(List<T> list) {
    // The empty fallback is Collections.emptyList, which cannot be changed, so callers must not
    // add to the result.
    return list != null ? list : Collections.emptyList();
  }

  /**
   * Returns a {@link List} containing the listed elements in order.
   * 
   * @param t the elements to put in the list
   * @return the list containing those elements
   * @param <T> the type of the items in the list
   */
  @SafeVarargs
  public static <T> List<T> asList(T... t) {
    // Collectors.toList gives no promise about the list type or whether it can be changed.
    return Stream.of(t).collect(Collectors.toList());
  }

  /**
   * Returns a copy of the provided collection, as a list.
   * <p>If the collection is {@code null}, this will return an empty list.
   * 
   * @param collection the collection to copy
   * @return a list copy of the provided collection
   * @param <T> the type of list
   */
  public static <T> List<T> listCopy(Collection<? extends T> collection) {
    // The null case returns an empty list that cannot be changed, unlike the LinkedList copy
    // below.
    if(Objects.isNull(collection)) {
      return Collections.emptyList();
    }
    
    return new LinkedList<>(collection);
  }

  /**
   * Removes the first occurrence in the provided list which satisfies the provided condition.
   *
   * @param list the list to remove from
   * @param condition the condition which must be satisfied
   * @return {@code true} if an occurrence was removed, {@code false} if no such occurrence was found
   * @param <T> the type of the list
   */
  public static <T> boolean removeFirstOccurrence(List<? extends T> list, Predicate<? super T> condition) {
    // Both arguments are checked before the loop, so null fails fast even on an empty list.
    Objects.requireNonNull(list, "Must supply a list");
    Objects.requireNonNull(condition, "Must supply a condition");

    //Iterate through the list, looking for an item matching the given condition
    for (int i = 0; i < list.size(); i++) {
      // The removal below uses remove(Object), which drops the first element equal to t; that may
      // be an earlier equal element rather than the one at index i.
      T t = list.get(i);

      //We found an item matching the given condition
      if (condition.test(t)) {
        //Remove from the list
        list.remove(t);

        //We removed an occurrence
        return true;
      }
    }

    //We didn't remove anything
    return false;
  }

  /**
   * Removes all occurrences in the provided list which matches the provided condition.
   *
   * @param list the list to remove from
   * @param condition the condition which must be satisfied
   * @return number of occurrences
   * @param <T> the type of the list
   */
  public static <T> int removeAllOccurrences(List<? extends T> list, Predicate<? super T> condition) {
    // The list's iterator must support remove, or this throws UnsupportedOperationException on the
    // first match.
    Objects.requireNonNull(list, "Must supply a list");
    Objects.requireNonNull(condition, "Must supply a condition");

    int removed = 0;

    //Iterate through the list, looking for an item matching the given condition
    Iterator<? extends T> iterator = list.iterator();

    //Loop through the elements
    while (iterator.hasNext()) {
      // Iterator.remove is used so the list can change safely while it is walked.
      T t = iterator.next();

      //We found an item matching the given condition
      if (condition.test(t)) {
        //Remove from the list
        iterator.remove();
        // Counts removals, so zero means nothing matched.
        removed++;
      }
    }

    //Return
    return removed;
  }

  /**
   * Retrieves a random item from the provided list.
   *
   * @param list the list to retrieve a random item from
   * @return a random item from the list
   * @param <T> the type of the list
   */
  public static <T> T getRandomItem(List<? extends T> list) {
    Objects.requireNonNull(list, "Must supply a list");

    //Ensure there's something to do
    if (list.isEmpty()) {
      // nextInt(0) would throw, so an empty list is rejected first with a clearer message.
      throw new IllegalArgumentException("Provided list must not be empty");
    }

    //Retrieve random int and return the item at that index
    int randomIndex = ThreadLocalRandom.current().nextInt(list.size());
    // nextInt(size) yields 0 to size - 1, always a valid index.
    return list.get(randomIndex);
  }

  /**
   * Retrieves a random weighted item from the provided list using the given weight provider.
   *
   * @param list the list to retrieve a random item from
   * @param weightValueProvider returns the weight value for a given item
   * @return the selected weighted item
   * @param <T> the type of the list
   */
  public static <T> T getRandomWeightedItem(List<? extends T> list, ToIntFunction<T> weightValueProvider) {
    // Weights are summed into a running total. Each item covers the range from the previous total
    // + 1 up to its own total, so an item with weight 0 covers no range and is never picked,
    // unless all weights are zero.
    Objects.requireNonNull(list, "Must supply a list");
    Objects.requireNonNull(weightValueProvider, "Must supply a provider");

    //Ensure there's something to do
    if (list.isEmpty()) {
      // Checked before summing because the zero-total fallback also needs items.
      throw new IllegalArgumentException("Provided list must not be empty");
    }

    //Create a running total of the weights
    AtomicInteger currentWeight = new AtomicInteger(0);

    //Create a tuple record
    record WeightItem<T>(T t, int weight) {}

    //Map each item into a tuple containing the next weight value, then collect to a list
    List<WeightItem<T>> weightedItems = list.stream()
        .map(t -> {
          // Negative weights lower the running total and can make the ranges overlap or go out of
          // order.
          int weight = weightValueProvider.applyAsInt(t);
          // The AtomicInteger lets the lambda change the total; the stream is sequential, so the
          // order matches the list.
          currentWeight.addAndGet(weight);
          // Stores the running total after this item; for weights 2, 0, 3 the stored values are 2,
          // 2, 5.
          return new WeightItem<T>(t, currentWeight.get());
        })
        .toList();

    //If the final weight value is zero, this means no item had any weight. We'll just pick one at random
    if (currentWeight.get() == 0) {
      // Every item then has an equal chance.
      return getRandomItem(list);
    }

    //Pick a random number between one and the end of our range of values
    int randomWithinWeightRange = NumberUtils.randomIntInRange(1, currentWeight.get());

    //Map this list in order to an item from our weighted set of items
    return weightedItems.stream()
        .filter(i -> i.weight() >= randomWithinWeightRange)
        .findFirst()
        .map(WeightItem::t)
        .orElseThrow();
  }

  /**
   * Retrieves a random weighted item from the provided list using each item's own weight.
   *
   * @param list the list to retrieve a random item from
   * @return the selected weighted item
   * @param <T> the type of the list
   */
  public static <T extends WeightedListItem> T getRandomWeightedItem(List<? extends T> list) {
    Objects.requireNonNull(list, "Must supply a list");

    return getRandomWeightedItem(list, WeightedListItem::getWeight);
  }

  /**
   * Retrieves a random item from the provided array of options.
   *
   * @param t   the items to choose from
   * @return one of the provided items at random
   * @param <T> the type of the list
   */
  @SafeVarargs
  public static <T> T getRandom(T... t) {
    //If no options were provided, return null
    if (t.length == 0) {
      // Returns null rather than throwing, unlike getRandomItem on an empty list.
      return null;
    }

    //Convert to a list
    List<T> list = asList(t);

    //Return random item
    return getRandomItem(list);
  }

  /**
   * Converts the provided {@link List} into an array.
   *
   * @param list the list to convert
   * @return the list as an array
   */
  public static String[] listToArray(List<String> list) {
    // A zero-length array lets toArray size the result itself.
    Objects.requireNonNull(list, "Must supply a list");

    return list.toArray(new String[0]);
  }

  /**
   * Checks whether the provided list contains the desired value using the provided mapper function.
   *
   * @param list  the list to check
   * @param function   the function to map to R
   * @param value the value to check for
   * @return {@code true} if the list contains the desired value, {@code false} otherwise
   * @param <T> the object type of the list
   * @param <R> the object type of the mapped value
   */
  public static <T, R> boolean containsMapping(List<T> list, Function<T, R> function, R value) {
    //Create a list which will hold the mapped items
    List<R> mappedList = new LinkedList<>();

    //Add the items
    for (T t : list) {
      // Every element is mapped before the search, so the function runs on the whole list even if
      // the value comes first.
      mappedList.add(function.apply(t));
    }

    //Delegate
    return mappedList.contains(value);
  }

  /**
   * Checks whether the provided list contains an item satisfying the given predicate.
   *
   * @param list the list to check
   * @param predicate the predicate to test for
   * @return {@code true} if the list contains a value satisfying the predicate, {@code false} otherwise
   * @param <T> the object type of the list
   */
  public static <T> boolean containsByPredicate(List<T> list, Predicate<T> predicate) {
    //Iterate through objects
    for (T item : list) {
      //Found something matching the given condition
      if (predicate.test(item)) {
        // Stops at the first match.
        return true;
      }
    }

    //Didn't find anything
    return false;
  }

  /**
   * Returns an {@link Optional} wrapping the single item in the provided list.
   * <p>If the provided list contains no items, or more than one item, a {@link Optional empty} result will be returned.
   * @param list the list to return the single item for
   * @return an {@link Optional} containing the single item in the list, or {@link Optional#empty()}
   * @param <T> the list type
   */
  public static <T> Optional<T> singletonOptional(List<T> list) {
    // A list whose single element is null also gives empty, since ofNullable cannot tell it apart.
    return Optional.ofNullable(list != null && list.size() == 1 ? list.get(0) : null);
  }

  /**
   * Creates another list, the size of the specified size, containing the elements of the provided input list after
   * being sorted by the provided comparator.
   *
   * <p>If the size of the input list is smaller than or equal to the provided size, an equivalent sorted list will
   * be returned - that is, the given size will be treated as if it were greater than or equal to the input list size.
   *
   * <p>The created list may have a different size than the given size, if the sort method used
   * returns zero (tie) for two objects which straddle the size boundary. For any objects that
   * directly follow the edge of the given size but sort as tied (return a compare value
   * of zero), they will be added to the output list.
   *
   * @param list the list to reduce the size of
   * @param comparator the comparator to sort by
   * @param targetSize max size of the output list, not including tied items
   * @return reduced list of the provided size
   */
  public static <T> List<T> sortedSublistKeepTiedItems(List<T> list, Comparator<T> comparator, int targetSize) {
    // Returns before sorting; a negative target size is not caught here.
    if (targetSize == 0) {
      return Collections.emptyList();
    }

    //Sort the list
    list = list.stream().sorted(comparator).toList();

    //Nothing to do if we're asking for the full size
    if (targetSize >= list.size()) {
      // Stream.toList gives a list that cannot be changed, matching the unmodifiable result below.
      return list;
    }

    //Prepare the final output list
    List<T> toReturn = new ArrayList<>(targetSize);

    //Hold a reference to the last added item
    T lastAddedItem = null;

    //Loop through the sorted list
    for (T item : list) {
      //Always add items until the target size is reached
      if (toReturn.size() < targetSize) {
        // lastAddedItem is set before any comparison, because the compare branch runs only once
        // the list already holds targetSize items.
        toReturn.add(item);
      } else {
        //If the lastAddedItem and current item compare equal, add it
        if (comparator.compare(lastAddedItem, item) == 0) {
          // Ties are compared with the last added item, so a chain of equal items past the limit
          // is all kept.
          toReturn.add(item);
        } else {
          // Sorting means nothing after the first non-tie can tie again.
          break;
        }
      }

      //Record last item
      lastAddedItem = item;
    }

    //Return an unmodifiable view of the list
    return Collections.unmodifiableList(toReturn);
  }

  /**
   * Finds the LAST item in a list matching a predicate.
   * <p>The Java streams API only allows for finding the first matching item in a stream.
   * This method allows for finding the last match, by reversing the list and then returning the first item from the list that matches the given
   * predicate (which was the last match in the list).
   * <p>The list provided is not altered at all as part of this process, all work is done on a copy of the list.
   * <p>This list is likely to be performed on smaller lists and is not optimized as such. Use with caution.
   * @param list the list to find the last match in
   * @param predicate the predicate to test against
   * @return the item in the list that last matches the provided predicate
   * @param <T> the type of the list
   */
  public static <T> Optional<T> findLastMatch(List<T> list, Predicate<T> predicate) {
    //Clone the list
    ArrayList<T> listCopy = new ArrayList<>(list);

    //Reverse the order
    Collections.reverse(listCopy);

    //Stream find first
    return listCopy.stream().filter(predicate).findFirst();
  }

  /**
   * Checks if the provided list is not empty.
   * @param collection the collection to check
   * @return {@code true} if the list is not empty, {@code false} other wise
   * @param <T> the object type of the list
   */
  public static <T> boolean isNotEmpty(Collection<T> collection) {
    // A null collection throws NullPointerException.
    return !collection.isEmpty();
  }

  /**
   * Splits the provided collection into batches of the given size.
   * <p>This ensures that at most "batchSize" items will be in each batch.
   * <p>The last batch will never be empty.
   *
   * @param collection the collection to split into batches
   * @param batchSize  the size of each batch
   * @return the list of batches
   * @param <T> the object type of the list
   */
  public static <T> List<List<T>> batch(Collection<T> collection, int batchSize) {
    //Create a return result object
    List<List<T>> batches = new ArrayList<>();

    //Create a holder object
    List<T> currentList = new ArrayList<>(batchSize);

    //Loop through the collection
    for (T item : collection) {
      //Add the item to the holder
      currentList.add(item);

      //If we have enough items, add to the return result object
      if (currentList.size() >= batchSize) {
        //Add the list to the batches
        batches.add(currentList);

        //Create a new list
        currentList = new ArrayList<>(batchSize);
      }
    }

    //Keep the remaining items as a final, smaller batch
    if (!currentList.isEmpty()) {
      // Adding only when non-empty keeps an exact multiple of batchSize from ending in an empty
      // batch.
      batches.add(currentList);
    }

    //Return the result
    return batches;
  }

  private ListUtils() {
  }
}
