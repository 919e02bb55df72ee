/*
 * Stores one player's value for one attribute, keyed by the pair of player id and attribute id.
 * Only the value can change, and save writes the current state back through the repository
 * service.
 */
package com.sydalix.core.player.attribute;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

/**
 * One player's stored value for one attribute; a null value means the attribute is set without a
 * value.
 */
public class PlayerAttributeValue implements RepositoryEntity<PlayerAttributeValueKey> {
    private final int playerId;
    private final int attributeId;
    private String value;

    public PlayerAttributeValue(int playerId, int attributeId, String value) {
        this.playerId = playerId;
        this.attributeId = attributeId;
        this.value = value;
    }

    @Override
    public PlayerAttributeValueKey getKey() {
        // Builds a new key record on each call. Record equality on both ints makes separate key
        // instances for the same pair match.
        return new PlayerAttributeValueKey(playerId, attributeId);
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getAttributeId() {
        return attributeId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void save() {
        // Looks up PlayerAttributeValueRepository through Services on every call and passes this
        // object to its update.
        Services.getService(PlayerAttributeValueRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlayerAttributeValue that = (PlayerAttributeValue) o;
        return playerId == that.playerId && attributeId == that.attributeId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(playerId, attributeId);
    }
}
