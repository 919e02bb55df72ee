/*
 * Source behind a repository in which only retrieveAll must be implemented. The write methods
 * default to no-ops and batch create defaults to one create per item, so a read-only source needs
 * just retrieveAll.
 */
package com.sydalix.base.repository;

import java.util.List;
import java.util.Optional;

public interface RepositoryDatasource<T extends RepositoryEntity<K>, K> {

    default void create(T t) {

    }

    default void create(List<T> list) {
        list.forEach(this::create);
    }

    default Optional<T> retrieveByKey(K key) {
        // Fallback: loads every entity and scans for the key
        List<T> all = retrieveAll();
        return all.stream()
                .filter(e -> e.getKey().equals(key))
                .findFirst();
    }

    List<T> retrieveAll();

    default void update(T t) {

    }

    default void deleteByKey(K k) {

    }

}
