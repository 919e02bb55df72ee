/*
 * Records bulletin views through BulletinPlayerRepository and reports the ids of the bulletins a
 * player has seen; marking happens once per bulletin and player.
 */
package com.sydalix.core.player.bulletin;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.Optional;

public class BulletinPlayerSessionImpl implements BulletinPlayerSession
{
    @Service
    private BulletinPlayerRepository bulletinPlayerRepository;

    @Override
    public void markBulletinAsSeenByPlayer(int bulletinId, ECPlayer player)
    {
        Optional<BulletinPlayer> existing = bulletinPlayerRepository.findByBulletinAndPlayer(bulletinId, player.getId());
        // A repeat view leaves the stored record untouched, so the seen time stays that of the
        // first view.
        if (existing.isPresent())
        {
            return;
        }
        BulletinPlayer bulletinPlayer = new BulletinPlayer(bulletinId, player.getId(), System.currentTimeMillis());
        bulletinPlayerRepository.add(bulletinPlayer);
    }

    @Override
    public List<Integer> retrieveIdsOfBulletinsPlayerHasSeen(ECPlayer player)
    {
        List<BulletinPlayer> existing = bulletinPlayerRepository.findByPlayer(player.getId());
        // Keeps only the bulletin ids; Stream.toList gives an unmodifiable list.
        return existing.stream().map(BulletinPlayer::getBulletinId).toList();
    }
}
