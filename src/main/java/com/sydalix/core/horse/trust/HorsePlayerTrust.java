/*
 * Stored trust between one horse and one player: an immutable composite key plus mutable trust
 * points, written back through the trust repository's update.
 */
package com.sydalix.core.horse.trust;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

public class HorsePlayerTrust implements RepositoryEntity<HorsePlayerTrustKey> {
    private final HorsePlayerTrustKey key;
    private int trustPoints;

    public HorsePlayerTrust(int horseId, int playerId, int trustPoints) {
        this.key = new HorsePlayerTrustKey(horseId, playerId);
        this.trustPoints = trustPoints;
    }

    @Override
    public HorsePlayerTrustKey getKey() {
        return key;
    }

    public int getHorseId() {
        return getKey().horseId();
    }

    public int getPlayerId() {
        return getKey().playerId();
    }

    public int getTrustPoints() {
        return trustPoints;
    }

    /**
     * Only alters this object; save must be called to write the new points.
     */
    public void setTrustPoints(int trustPoints) {
        this.trustPoints = trustPoints;
    }

    @Override
    public void save() {
        Services.getService(HorsePlayerTrustRepository.class).update(this);
    }

    /**
     * Equality and hashing use only the key, so two records for the same horse and player are
     * equal whatever their points.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HorsePlayerTrust that = (HorsePlayerTrust) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
