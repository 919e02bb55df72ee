/*
 * Keeps a list of values per key in a HashMap. The list is created on the first add, and duplicate
 * values under one key are allowed. Most methods lock on the instance, and get hands out a
 * read-only copy, so callers never hold the stored list.
 */
package com.sydalix.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Simple key -> list map of keys and values.
 */
public final class ListMap<K, T> {
    private final Map<K, List<T>> map = new HashMap<>();

    public synchronized void add(K key, T value) {
        List<T> list = map.get(key);

        if (list != null) {
            list.add(value);
        } else {
            list = new ArrayList<>(1);
            list.add(value);
            map.put(key, list);
        }
    }

    public synchronized boolean has(K key) {
        return map.containsKey(key);
    }

    /**
     * An unknown key yields an empty list, never null, and later adds or removes do not alter a
     * list already returned.
     */
    public synchronized List<T> get(K key) {
        List<T> list = map.get(key);

        if (list == null) {
            return Collections.emptyList();
        }

        list = new ArrayList<>(list);
        return Collections.unmodifiableList(list);
    }

    public synchronized Optional<T> getSingle(K key) {
        List<T> list = get(key);

        return list.isEmpty() ? Optional.empty() : Optional.of(list.get(0));
    }

    public synchronized Set<K> getAllKeys() {
        return map.keySet();
    }

    /**
     * Removes only the first equal value; the key stays even if its list empties, so has(key)
     * remains true.
     */
    public synchronized void remove(K key, T value) {
        List<T> list = map.get(key);

        if (list != null) {
            list.remove(value);
        }
    }

    public synchronized void clear(K key) {
        map.remove(key);
    }

    public synchronized void clear() {
        map.clear();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }
}
