/*
 * Immutable provision item, built by ProvisionDatabase and cached in ProvisionRepository under its
 * id. It adds an expiry range, type, grams per unit, divisibility, spoil chance and nutrient
 * values to the common item data held by ECItem. Its item type is always ECItemType.PROVISION, and
 * equality and hashing are left to ECItem.
 */
package com.sydalix.core.provision;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.ProvisionType;
import com.sydalix.core.item.ECItem;
import com.sydalix.core.item.ECItemType;
import com.sydalix.core.item.ItemTag;

import java.util.List;

public class Provision extends ECItem implements RepositoryEntity<Integer> {
    /**
     * Boxed Integer because ProvisionDatabase reads both expiry columns with getNullableInt, so
     * either bound may be null.
     */
    private final Integer expiryStartDays;
    private final Integer expiryEndDays;
    private final ProvisionType provisionType;
    private final double gramsPerUnit;
    private final boolean divisible;
    private final double spoilChance;
    /**
     * Stored as passed in, with no copy; ProvisionDatabase supplies the list produced by its
     * nutrient query.
     */
    private final List<ProvisionNutrient> provisionNutrients;

    public Provision(int id, String name, String identifier, String description, String modItemName, List<ItemTag> tags, Integer expiryStartDays,
                     Integer expiryEndDays, ProvisionType provisionType, double gramsPerUnit, boolean divisible, double spoilChance,
                     List<ProvisionNutrient> provisionNutrients) {
        super(id, name, identifier, description, ECItemType.PROVISION, modItemName, tags);
        this.expiryStartDays = expiryStartDays;
        this.expiryEndDays = expiryEndDays;
        this.provisionType = provisionType;
        this.gramsPerUnit = gramsPerUnit;
        this.divisible = divisible;
        this.spoilChance = spoilChance;
        this.provisionNutrients = provisionNutrients;
    }

    /**
     * The repository key is the item id, which is what ProvisionRepository.findByKey is called
     * with in APIProvisionsDtoImpl.
     */
    @Override
    public Integer getKey() {
        return getId();
    }

    public Integer getExpiryStartDays() {
        return expiryStartDays;
    }

    public Integer getExpiryEndDays() {
        return expiryEndDays;
    }

    public ProvisionType getProvisionType() {
        return provisionType;
    }

    public double getGramsPerUnit() {
        return gramsPerUnit;
    }

    public boolean isDivisible() {
        return divisible;
    }

    public double getSpoilChance() {
        return spoilChance;
    }

    public List<ProvisionNutrient> getProvisionNutrients() {
        return provisionNutrients;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
