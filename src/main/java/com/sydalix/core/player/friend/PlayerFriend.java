/*
 * Holds one friendship link as a directed key, from the player who sent the request to the player
 * who received it, plus an accepted flag that is false while the request is pending. The key is
 * fixed at construction and only the flag can change; save hands the object to the friend
 * repository's update.
 */
package com.sydalix.core.player.friend;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

public class PlayerFriend implements RepositoryEntity<PlayerFriendKey> {

    private final PlayerFriendKey key;
    private boolean accepted;

    public PlayerFriend(int sourcePlayerId, int targetPlayerId, boolean accepted) {
        this.key = new PlayerFriendKey(sourcePlayerId, targetPlayerId);
        this.accepted = accepted;
    }

    @Override
    public PlayerFriendKey getKey() {
        return this.key;
    }

    public int getSourcePlayerId() {
        return getKey().sourcePlayerId();
    }

    public int getTargetPlayerId() {
        return getKey().targetPlayerId();
    }

    public boolean isAccepted() {
        return this.accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    @Override
    public void save() {
        Services.getService(PlayerFriendRepository.class).update(this);
    }

    /**
     * Equality and hash use only the key, so two objects for the same pair are equal even when
     * their accepted flags differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlayerFriend that = (PlayerFriend) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
