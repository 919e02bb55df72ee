/*
 * Per-player relationship with one character: when they first met, when the player last saw the
 * character, and a friendship percentage. The key and firstMet are fixed, while lastSeen and
 * friendship can change and are written back through save.
 */
package com.sydalix.core.player.character;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

public class CharacterPlayer implements RepositoryEntity<CharacterPlayerKey>
{
    private final CharacterPlayerKey key;
    private final long firstMet;
    private long lastSeen;
    private double friendshipPercentage;

    public CharacterPlayer(int characterId, int playerId, long firstMet, long lastSeen, double friendshipPercentage)
    {
        this.friendshipPercentage = friendshipPercentage;
        this.key = new CharacterPlayerKey(characterId, playerId);
        this.firstMet = firstMet;
        this.lastSeen = lastSeen;
    }

    @Override
    public CharacterPlayerKey getKey()
    {
        return this.key;
    }

    public int getCharacterId()
    {
        return this.getKey().characterId();
    }

    public int getPlayerId()
    {
        return this.getKey().playerId();
    }

    public long getFirstMet()
    {
        return this.firstMet;
    }

    public long getLastSeen()
    {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen)
    {
        this.lastSeen = lastSeen;
    }

    public double getFriendshipPercentage()
    {
        return friendshipPercentage;
    }

    public void setFriendshipPercentage(double friendshipPercentage)
    {
        this.friendshipPercentage = friendshipPercentage;
    }

    /**
     * Writes the current state through the repository's update, looking up the repository service
     * on each call.
     */
    @Override
    public void save()
    {
        Services.getService(CharacterPlayerRepository.class).update(this);
    }

    /**
     * Equality and hash use only the composite key, so two instances for the same character and
     * player are equal even if their times or friendship differ.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CharacterPlayer that = (CharacterPlayer) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(key);
    }

    @Override
    public String toString()
    {
        // Prints the character id, then the player id, such as "7 - 12".
        return key.characterId() + " - " + key.playerId();
    }
}
