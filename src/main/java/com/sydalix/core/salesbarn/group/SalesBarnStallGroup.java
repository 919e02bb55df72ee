/*
 * One stall group: its price, the age range and the colours and markings that its stalls draw
 * from, its purchase cool-down and its access script. The database datasource builds instances,
 * and the repository looks them up by id through getKey.
 */
package com.sydalix.core.salesbarn.group;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;

import java.util.List;
import java.util.Objects;

public class SalesBarnStallGroup implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final int minimumAgeMonths;
    private final int maximumAgeMonths;
    /**
     * This is the amount withdrawn on purchase and also the created horse's current value.
     */
    private final double price;
    private final String accessScript;
    /**
     * Given in hours; zero or less disables the cool-down check during purchase.
     */
    private final int purchaseCoolDownHours;
    /**
     * Both lists are stored exactly as passed in, with no copy, and the getters return those same
     * instances.
     */
    private final List<HorseCoatColor> colors;
    private final List<HorseCoatMarking> markings;

    public SalesBarnStallGroup(
        int id,
        String name,
        int minimumAgeMonths,
        int maximumAgeMonths,
        double price,
        String accessScript,
        int purchaseCoolDownHours,
        List<HorseCoatColor> colors,
        List<HorseCoatMarking> markings) {
        this.id = id;
        this.name = name;
        this.minimumAgeMonths = minimumAgeMonths;
        this.maximumAgeMonths = maximumAgeMonths;
        this.price = price;
        this.accessScript = accessScript;
        this.purchaseCoolDownHours = purchaseCoolDownHours;
        this.colors = colors;
        this.markings = markings;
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

    public int getMinimumAgeMonths() {
        return minimumAgeMonths;
    }

    public int getMaximumAgeMonths() {
        return maximumAgeMonths;
    }

    public double getPrice() {
        return price;
    }

    public String getAccessScript() {
        return accessScript;
    }

    public int getPurchaseCoolDownHours() {
        return purchaseCoolDownHours;
    }

    public List<HorseCoatColor> getColors() {
        return colors;
    }

    public List<HorseCoatMarking> getMarkings() {
        return markings;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SalesBarnStallGroup that = (SalesBarnStallGroup) o;
        // Equality and hashCode use only id, so two loads of the same group with different prices
        // still compare equal.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // Gives the id and name joined by " - ".
        return id + " - " + name;
    }
}
