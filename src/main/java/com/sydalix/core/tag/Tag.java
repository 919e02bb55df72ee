/*
 * Pairs a UUID key with a tag name; the UUID drives getKey, equals and hashCode, and the name
 * plays no part in identity.
 */
package com.sydalix.core.tag;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;
import java.util.UUID;

/**
 * A named tag that items offset and horses hold a value for.
 */
public class Tag implements RepositoryEntity<UUID> {

    private final UUID id;
    private final String name;

    public Tag(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public UUID getKey() {
        return getId();
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Tag that = (Tag) o;
        // Objects.equals compares the UUIDs by value and treats two null ids as equal, so a tag
        // built with a null id still compares without throwing.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
