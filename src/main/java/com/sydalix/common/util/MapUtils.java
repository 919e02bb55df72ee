package com.sydalix.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class MapUtils {

    /**
     * Maps each item under the key the function gives it; a later item with the same key replaces
     * an earlier one.
     */
    public static <K, T> Map<K, T> createMap(Collection<T> items, Function<T, K> keyFunction) {
        return createMap(items, keyFunction, Function.identity());
    }

    public static <K, V, T> Map<K, V> createMap(Collection<T> items, Function<T, K> keyFunction,
                                                Function<T, V> valueFunction) {
        // A HashMap has no order and accepts a null key or value. An empty collection gives an
        // empty map.
        Map<K, V> map = new HashMap<>();
        for (T item : items) {
            map.put(keyFunction.apply(item), valueFunction.apply(item));
        }
        return map;
    }

    /**
     * Counts one more of the key, starting from zero.
     */
    public static <K> void safeAdd(Map<K, Integer> map, K key) {
        // An absent key starts at 1. A present key goes up by 1.
        map.merge(key, 1, Integer::sum);
    }

    /**
     * Adds the value to the key's list, creating the list when the key has none.
     */
    public static <K, V> void safeListAdd(Map<K, List<V>> map, K key, V value) {
        // An existing list is reused as is, so it must be modifiable.
        map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    public static <K, V> void safeListAdd(Map<K, List<V>> map, K key, Collection<V> values) {
        // An empty collection still creates the key's empty list.
        map.computeIfAbsent(key, k -> new ArrayList<>()).addAll(values);
    }

    private MapUtils() {
    }
}
