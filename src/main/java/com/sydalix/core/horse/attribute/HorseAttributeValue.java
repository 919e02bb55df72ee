/*
 * Holds the value of one attribute for one horse, keyed by the horse and attribute pair. The value
 * is the only mutable field: setValue changes it in memory, and save passes the whole object to
 * the repository service's update.
 */
package com.sydalix.core.horse.attribute;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

/**
 * One horse's stored value for one attribute; a null value means the attribute is set without a
 * value.
 */
public class HorseAttributeValue implements RepositoryEntity<HorseAttributeValueKey> {
    private final int horseId;
    private final int attributeId;
    /**
     * Null is allowed and means the attribute is set without a value.
     */
    private String value;

    public HorseAttributeValue(int horseId, int attributeId, String value) {
        this.horseId = horseId;
        this.attributeId = attributeId;
        this.value = value;
    }

    @Override
    public HorseAttributeValueKey getKey() {
        return new HorseAttributeValueKey(horseId, attributeId);
    }

    public int getHorseId() {
        return horseId;
    }

    public int getAttributeId() {
        return attributeId;
    }

    public String getValue() {
        return value;
    }

    /**
     * Changes only this object; call save afterwards for the change to reach the repository.
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void save() {
        // Looks up the repository service on every call and passes this object to its update.
        Services.getService(HorseAttributeValueRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseAttributeValue that = (HorseAttributeValue) o;
        // The value plays no part, so the object compares equal to the same horse and attribute
        // before and after setValue.
        return horseId == that.horseId && attributeId == that.attributeId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(horseId, attributeId);
    }
}
