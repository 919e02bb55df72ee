/*
 * Repository of bulletin-seen records backed by BulletinPlayerDatabase, with a per-player index
 * for listing what one player has seen and a composite-key lookup for one bulletin and player.
 */
package com.sydalix.core.player.bulletin;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class BulletinPlayerRepository extends Repository<BulletinPlayer, BulletinPlayerKey>
{
    @Service
    private BulletinPlayerDatabase bulletinPlayerDatabase;

    @Override
    protected RepositoryDatasource<BulletinPlayer, BulletinPlayerKey> getDatasource()
    {
        return bulletinPlayerDatabase;
    }

    // Entries are indexed by player so they can be looked up per player
    @Override
    protected Function<BulletinPlayer, Object> getIndexFunction()
    {
        return BulletinPlayer::getPlayerId;
    }

    /**
     * The int argument is boxed to Integer, which matches the boxed player id that the index
     * function yields.
     */
    public List<BulletinPlayer> findByPlayer(int playerId)
    {
        return this.findListByIndexKey(playerId);
    }

    /**
     * Returns empty when the pair has no record.
     */
    public Optional<BulletinPlayer> findByBulletinAndPlayer(int bulletinId, int playerId)
    {
        return this.findByKeyIfExists(new BulletinPlayerKey(bulletinId, playerId));
    }
}
