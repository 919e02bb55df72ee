/*
 * Holds a warp location with creation data that never changes, and a description, location and
 * usage data that can. Setters change only this object; save sends the current state to the
 * WarpRepository obtained from Services, so changes are written only when save is called.
 * Equality, hashing and the key use the id, which setId fills in after insert.
 */
package com.sydalix.core.warp;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.Date;
import java.util.Objects;

/**
 * A named location staff can teleport to; the id is set from the generated key on insert.
 */
public class Warp implements RepositoryEntity<Integer> {
    private int id;
    private final String name;
    private String description;
    private DirectionalCoordinate location;
    /**
     * createdByPlayerId and lastUsedByPlayerId are boxed Integers, so either may hold null where a
     * plain int could not.
     */
    private final Integer createdByPlayerId;
    private final Date createdDate;
    private Integer lastUsedByPlayerId;
    private Date lastUsedDate;

    public Warp(int id, String name, String description, DirectionalCoordinate location, Integer createdByPlayerId, Date createdDate, Integer lastUsedByPlayerId, Date lastUsedDate) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.location = location;
        this.createdByPlayerId = createdByPlayerId;
        this.createdDate = createdDate;
        this.lastUsedByPlayerId = lastUsedByPlayerId;
        this.lastUsedDate = lastUsedDate;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    public int getId() {
        return id;
    }

    /**
     * Because equals and hashCode read the id, call this before storing the warp in a hash-based
     * set or map; changing it afterwards leaves the entry under its old hash.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DirectionalCoordinate getLocation() {
        return location;
    }

    public void setLocation(DirectionalCoordinate location) {
        this.location = location;
    }

    public Integer getCreatedByPlayerId() {
        return createdByPlayerId;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Integer getLastUsedByPlayerId() {
        return lastUsedByPlayerId;
    }

    public void setLastUsedByPlayerId(Integer lastUsedByPlayerId) {
        this.lastUsedByPlayerId = lastUsedByPlayerId;
    }

    public Date getLastUsedDate() {
        return lastUsedDate;
    }

    public void setLastUsedDate(Date lastUsedDate) {
        this.lastUsedDate = lastUsedDate;
    }

    @Override
    public void save() {
        // Looks up the repository through Services on every call rather than holding it in a
        // field, and passes the whole object to update.
        Services.getService(WarpRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Warp that = (Warp) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
