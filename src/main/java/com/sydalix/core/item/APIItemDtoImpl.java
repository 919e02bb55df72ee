/*
 * Exposes one item through the API item DTO by delegating each getter to the wrapped item.
 * Equality and hash code follow the wrapped item, and the string form is the item's name, so a DTO
 * prints as that name inside interpolated text.
 */
package com.sydalix.core.item;

import com.sydalix.api.common.APIItemDto;

import java.util.Objects;

public class APIItemDtoImpl implements APIItemDto {
    private final ECItem item;

    public APIItemDtoImpl(ECItem item) {
        this.item = item;
    }

    @Override
    public int getId() {
        return item.getId();
    }

    @Override
    public String getName() {
        return item.getName();
    }

    @Override
    public String getIdentifier() {
        return item.getIdentifier();
    }

    @Override
    public String getDescription() {
        return item.getDescription();
    }

    public ECItem getItem() {
        return item;
    }

    @Override
    public boolean equals(Object o) {
        // Compares exact classes, so an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;
        var that = (APIItemDtoImpl) o;
        return Objects.equals(item, that.item);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(item);
    }

    @Override
    public String toString() {
        return getName();
    }
}
