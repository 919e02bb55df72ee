/*
 * Rank record keyed by id that belongs to one club for its whole life, with a name, permission
 * level and default-rank flag that can be set. The save method hands the instance to
 * ClubRankRepository.update through Services, and equality and hashing use the id alone.
 */
package com.sydalix.core.club.rank;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

/**
 * A rank within one club; a null permission level grants no club permissions. The id is set from
 * the generated key on insert.
 */
public class ClubRank implements RepositoryEntity<Integer> {
    private int id;
    /**
     * Final, so a rank cannot move to another club.
     */
    private final int clubId;
    private String name;
    private ClubPermissionLevel permissionLevel;
    /**
     * A flag on each rank; setting it on one rank does not clear it on other ranks of the same
     * club.
     */
    private boolean defaultRank;

    public ClubRank(int id, int clubId, String name, ClubPermissionLevel permissionLevel, boolean defaultRank) {
        this.id = id;
        this.clubId = clubId;
        this.name = name;
        this.permissionLevel = permissionLevel;
        this.defaultRank = defaultRank;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClubId() {
        return clubId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ClubPermissionLevel getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(ClubPermissionLevel permissionLevel) {
        // Null is accepted and stored as is, so callers of getPermissionLevel must handle null.
        this.permissionLevel = permissionLevel;
    }

    public boolean isDefaultRank() {
        return defaultRank;
    }

    public void setDefaultRank(boolean defaultRank) {
        this.defaultRank = defaultRank;
    }

    @Override
    public void save() {
        Services.getService(ClubRankRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClubRank that = (ClubRank) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
