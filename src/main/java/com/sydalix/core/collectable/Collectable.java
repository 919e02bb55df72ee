/*
 * Immutable collectable entity keyed by its integer ID for the repository layer. Optional
 * attributes (cooldown, location, condition script, item ID and quantity) are nullable references,
 * and hasLocation tells callers whether the block coordinate can be used. Equality and hashing
 * depend on the ID alone.
 */
package com.sydalix.core.collectable;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.coordinate.BlockCoordinate;

import java.util.Objects;

public class Collectable implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final int groupId;
    /**
     * Boxed so that no cooldown is null, distinct from zero; CollectableDatabase fills it from a
     * nullable column.
     */
    private final Integer coolDownHours;
    /**
     * Null when the collectable has no location; CollectableRepository checks hasLocation before
     * comparing coordinates.
     */
    private final BlockCoordinate blockCoordinate;
    private final String conditionScript;
    private final int xpReward;
    private final double moneyReward;
    /**
     * itemId and itemQuantity come from separate nullable columns, and nothing here requires one
     * to be set when the other is.
     */
    private final Integer itemId;
    private final Integer itemQuantity;

    public Collectable(int id, String name, int groupId, Integer coolDownHours, BlockCoordinate blockCoordinate, String conditionScript, int xpReward, double moneyReward, Integer itemId, Integer itemQuantity) {
        this.id = id;
        this.name = name;
        this.groupId = groupId;
        this.coolDownHours = coolDownHours;
        this.blockCoordinate = blockCoordinate;
        this.conditionScript = conditionScript;
        this.xpReward = xpReward;
        this.moneyReward = moneyReward;
        this.itemId = itemId;
        this.itemQuantity = itemQuantity;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getGroupId() {
        return groupId;
    }

    public Integer getCoolDownHours() {
        return coolDownHours;
    }

    public BlockCoordinate getBlockCoordinate() {
        return blockCoordinate;
    }

    public boolean hasLocation() {
        return blockCoordinate != null;
    }

    public String getConditionScript() {
        return conditionScript;
    }

    public int getXpReward() {
        return xpReward;
    }

    public double getMoneyReward() {
        return moneyReward;
    }

    public Integer getItemId() {
        return itemId;
    }

    public Integer getItemQuantity() {
        return itemQuantity;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Collectable that = (Collectable) o;
        // Instances with the same ID are equal even if other fields differ, consistent with
        // hashCode, so sets and map keys treat reloaded copies as one collectable.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // Returns the name alone, without the ID.
        return name;
    }
    
}
