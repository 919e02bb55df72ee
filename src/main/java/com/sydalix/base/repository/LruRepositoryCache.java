/*
 * Bounded map from entity key to entity that drops the least recently used entry once it holds
 * more than 500. Every method is synchronized on the instance.
 */
package com.sydalix.base.repository;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class LruRepositoryCache<K, T extends RepositoryEntity<K>> {

    private static final int SIZE = 500;

    @SuppressWarnings("serial")
    private final Map<K, T> map = new LinkedHashMap<>(SIZE, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<K, T> eldest) {
            return size() > SIZE;
        }
    };

    public synchronized void add(T t) {
        map.put(t.getKey(), t);
    }

    public synchronized Optional<T> get(K key) {
        return Optional.ofNullable(map.get(key));
    }

    public synchronized void remove(K key) {
        map.remove(key);
    }

    public synchronized void clear() {
        map.clear();
    }
}
