/*
 * Defines the shared state of a plot as a repository entity keyed by an integer id. That state is
 * a name, a spawn coordinate and a list of owner ids, each replaceable through a setter.
 * Subclasses supply the plot type, and save sends the current state to the plot repository.
 */
package com.sydalix.core.plot;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.List;
import java.util.Objects;

/**
 * A named piece of land with its owners and spawn point. The subtypes hold the areas it covers.
 * Equality and hashing use only the id.
 */
public abstract class Plot extends PlotAdapter implements RepositoryEntity<Integer> {

    /**
     * Mutable so the generated key can be written back after the insert.
     */
    private int id;

    /**
     * Name, spawn point and owners are non-final so they can be edited before save writes them
     * back.
     */
    private String name;

    private DirectionalCoordinate spawnPoint;

    /**
     * Holds the list reference passed in; setOwnerIds swaps in a whole new list rather than
     * copying one.
     */
    private List<Integer> ownerIds;

    public Plot(int id, String name, DirectionalCoordinate spawnPoint, List<Integer> ownerIds) {
        this.id = id;
        this.name = name;
        this.spawnPoint = spawnPoint;
        this.ownerIds = ownerIds;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DirectionalCoordinate getSpawnPoint() {
        return spawnPoint;
    }

    public void setSpawnPoint(DirectionalCoordinate spawnPoint) {
        this.spawnPoint = spawnPoint;
    }

    @Override
    public List<Integer> getOwnerIds() {
        return ownerIds;
    }

    public void setOwnerIds(List<Integer> ownerIds) {
        this.ownerIds = ownerIds;
    }

    public abstract PlotType getPlotType();

    @Override
    public void save() {
        // Looks up PlotRepository through Services on each call and calls update with this plot,
        // whatever its subtype.
        Services.getService(PlotRepository.class).update(this);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Because getClass is compared, plots of different subclasses never match, even when they
        // share an id.
        if (object == null || getClass() != object.getClass()) return false;
        Plot plot = (Plot) object;
        return id == plot.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
