/*
 * Immutable record of one player having seen one bulletin, keyed by the bulletin and player ids,
 * with the time it was seen; the two id getters read from the composite key rather than from
 * separate fields.
 */
package com.sydalix.core.player.bulletin;

import com.sydalix.base.repository.RepositoryEntity;

public class BulletinPlayer implements RepositoryEntity<BulletinPlayerKey>
{
    private final BulletinPlayerKey key;
    private final long seenTime;

    public BulletinPlayer(int bulletinId, int playerId, long seenTime)
    {
        this.key = new BulletinPlayerKey(bulletinId, playerId);
        this.seenTime = seenTime;
    }

    @Override
    public BulletinPlayerKey getKey()
    {
        return this.key;
    }

    public int getBulletinId()
    {
        return this.getKey().bulletinId();
    }

    public int getPlayerId()
    {
        return this.getKey().playerId();
    }

    public long getSeenTime()
    {
        return this.seenTime;
    }
}
