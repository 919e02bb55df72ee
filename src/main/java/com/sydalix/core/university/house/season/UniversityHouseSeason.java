package com.sydalix.core.university.house.season;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Date;

/**
 * Season of the house point contest; the current one is the latest that has started.
 */
public class UniversityHouseSeason implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    /**
     * May be null for a season that has no start time yet.
     */
    private final Date startTime;

    public UniversityHouseSeason(int id, String name, Date startTime) {
        this.id = id;
        this.name = name;
        this.startTime = startTime;
    }

    @Override
    public Integer getKey() {
        // There is no getId, so the key is the only way to read the id.
        return id;
    }

    public String getName() {
        return name;
    }

    public Date getStartTime() {
        // This returns the stored Date itself. Date is mutable, so a caller that changes it
        // changes this season's start time.
        return startTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniversityHouseSeason that = (UniversityHouseSeason) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
