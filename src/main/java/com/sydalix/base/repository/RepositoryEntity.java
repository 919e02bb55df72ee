/*
 * Entity with the key a repository stores and looks it up by.
 */
package com.sydalix.base.repository;

public interface RepositoryEntity<K> {

    K getKey();

    default void save() {
    }

}
