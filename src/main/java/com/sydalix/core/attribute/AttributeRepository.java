/*
 * Repository base for attribute entities that indexes each attribute by its lowercased identifier.
 */
package com.sydalix.core.attribute;

import com.sydalix.base.repository.Repository;

import java.util.function.Function;

public abstract class AttributeRepository<T extends Attribute> extends Repository<T, Integer> {

    @Override
    protected Function<T, Object> getIndexFunction() {
        return attribute -> attribute.getIdentifier().toLowerCase();
    }

    /**
     * Lowercases the key to match the index, so "Speed" finds "speed"; an unknown identifier
     * throws IllegalArgumentException.
     */
    public final T findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier.toLowerCase())
                .orElseThrow(() -> new IllegalArgumentException(String.format("Attribute '%s' does not exist", identifier)));
    }
}
