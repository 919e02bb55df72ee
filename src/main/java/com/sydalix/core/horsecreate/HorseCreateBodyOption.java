/*
 * An immutable body option offered when a horse is created: id, label, height and weight in
 * kilograms. The repository keys it by its UUID, and equality and hashing also use only that id.
 */
package com.sydalix.core.horsecreate;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.height.HorseHeight;

import java.util.Objects;
import java.util.UUID;

public class HorseCreateBodyOption implements RepositoryEntity<UUID> {

    private final UUID id;
    private final String label;
    private final HorseHeight height;
    private final double weightKg;

    public HorseCreateBodyOption(UUID id, String label, HorseHeight height, double weightKg) {
        this.id = id;
        this.label = label;
        this.height = height;
        this.weightKg = weightKg;
    }

    /**
     * The repository key is the id, matching what equals compares.
     */
    @Override
    public UUID getKey() {
        return getId();
    }

    public UUID getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public HorseHeight getHeight() {
        return height;
    }

    public double getWeightKg() {
        return weightKg;
    }

    @Override
    public boolean equals(Object o) {
        // getClass is compared, so a subclass instance never equals this class.
        if (o == null || getClass() != o.getClass()) return false;
        HorseCreateBodyOption that = (HorseCreateBodyOption) o;
        // Two options with the same id are equal even if label, height or weight differ; hashCode
        // uses the same id.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        // Only the label is rendered, not the id or measurements.
        return this.label;
    }
}
