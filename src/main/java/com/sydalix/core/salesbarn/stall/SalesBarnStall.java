/*
 * Holds one sales barn stall: a fixed id, coordinate and group, plus horse traits that can change
 * and can be absent (gender, age in months, coat color, marking, gray). Setters change only this
 * object, and save hands the whole stall to the stall repository's update. Equality, hashing and
 * the repository key all rest on the id alone.
 */
package com.sydalix.core.salesbarn.stall;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.HorseGender;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.Objects;

public class SalesBarnStall implements RepositoryEntity<Integer> {

    private final int id;

    private final DirectionalCoordinate directionalCoordinate;

    private final int groupId;

    private HorseGender gender;

    /**
     * Boxed so an unset trait is null, matching the nullable trait columns that
     * SalesBarnStallDatabase reads and writes.
     */
    private Integer ageMonths;

    private HorseCoatColor color;

    private HorseCoatMarking marking;

    private Boolean gray;

    public SalesBarnStall(
            final int id,
            final DirectionalCoordinate directionalCoordinate,
            final int groupId,
            final HorseGender gender,
            final Integer ageMonths,
            final HorseCoatColor color,
            final HorseCoatMarking marking,
            final Boolean gray) {
        this.id = id;
        this.directionalCoordinate = directionalCoordinate;
        this.groupId = groupId;
        this.gender = gender;
        this.ageMonths = ageMonths;
        this.color = color;
        this.marking = marking;
        this.gray = gray;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public DirectionalCoordinate getDirectionalCoordinate() {
        return directionalCoordinate;
    }

    public int getGroupId() {
        return groupId;
    }

    public HorseGender getGender() {
        return gender;
    }

    public void setGender(final HorseGender gender) {
        this.gender = gender;
    }

    public Integer getAgeMonths() {
        return ageMonths;
    }

    public void setAgeMonths(final Integer ageMonths) {
        this.ageMonths = ageMonths;
    }

    public HorseCoatColor getColor() {
        return color;
    }

    public void setColor(final HorseCoatColor color) {
        this.color = color;
    }

    public HorseCoatMarking getMarking() {
        return marking;
    }

    public void setMarking(final HorseCoatMarking marking) {
        this.marking = marking;
    }

    public Boolean getGray() {
        return gray;
    }

    public void setGray(final Boolean gray) {
        this.gray = gray;
    }

    @Override
    public void save() {
        // The repository is fetched through Services on each call because the entity has no
        // injected fields; the database update writes only the trait columns.
        Services.getService(SalesBarnStallRepository.class).update(this);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SalesBarnStall that = (SalesBarnStall) o;
        // Only the ids are compared, so a stall with id 4 equals any other instance with id 4
        // whatever its traits are.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // Yields just the id, so stall 12 prints as 12.
        return "" + id;
    }
}
