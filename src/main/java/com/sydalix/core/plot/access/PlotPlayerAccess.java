/*
 * Stores one non-owner's access to one plot, identified by a plot-and-player key, with an edit
 * flag separating EDIT from ACCESS. The key is set by the constructor and only the flag can change
 * afterwards.
 */
package com.sydalix.core.plot.access;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * This entity class stores a plot's player access information. A plot player access can either be ACCESS or EDIT
 * access.
 */
public class PlotPlayerAccess implements RepositoryEntity<PlotPlayerAccessKey> {

    private PlotPlayerAccessKey key;
    /**
     * True means edit access and false means plain access; no NONE value is stored, since having
     * no entry already means no access.
     */
    private boolean edit;

    public PlotPlayerAccess() {}

    public PlotPlayerAccess(int plotId, int playerId, boolean edit) {
        this.edit = edit;
        this.key = new PlotPlayerAccessKey(plotId, playerId);
    }

    @Override
    public PlotPlayerAccessKey getKey() {
        return key;
    }

    public int getPlotId() {
        return getKey().plotId();
    }

    public int getPlayerId() {
        return getKey().playerId();
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlotPlayerAccess that = (PlotPlayerAccess) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
