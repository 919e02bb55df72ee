/*
 * Holds a book's text and the block position of the shelf it sits on, all final. Only the shelf
 * position has a getter, so name, description and contents are set but not read from outside this
 * class.
 */
package com.sydalix.core.university.book;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.coordinate.BlockCoordinate;

/**
 * Book kept on a university shelf; identity is the id only.
 */
public class UniversityBook implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final String description;
    private final String contents;
    private final BlockCoordinate shelfPosition;

    public UniversityBook(int id, String name, String description, String contents, BlockCoordinate shelfPosition) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.contents = contents;
        this.shelfPosition = shelfPosition;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    public BlockCoordinate getShelfPosition() {
        return shelfPosition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniversityBook that = (UniversityBook) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Returns the id itself as the hash, which matches equals because both look only at id; a
        // book with id 12 hashes to 12.
        return id;
    }
}
