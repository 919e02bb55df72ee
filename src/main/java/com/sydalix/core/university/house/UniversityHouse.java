/*
 * Holds a house's id, name, string identifier and chat tag, fixed at construction. The int id
 * alone is the key and the basis of equals and hashCode, so two houses with the same identifier
 * but different ids are distinct.
 */
package com.sydalix.core.university.house;

import com.sydalix.base.repository.RepositoryEntity;

/**
 * University house players are sorted into; identity is the id only.
 */
public class UniversityHouse implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final String identifier;
    private final String chatTag;

    public UniversityHouse(int id, String name, String identifier, String chatTag) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        // The chat tag is stored exactly as passed in, with no trimming or formatting applied
        // here.
        this.chatTag = chatTag;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getChatTag() {
        return chatTag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniversityHouse that = (UniversityHouse) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
