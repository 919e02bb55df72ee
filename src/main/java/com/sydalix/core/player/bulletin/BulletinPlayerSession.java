/*
 * Contract for recording which bulletins a player has seen and listing their ids.
 */
package com.sydalix.core.player.bulletin;

import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface BulletinPlayerSession
{
    void markBulletinAsSeenByPlayer(int bulletinId, ECPlayer player);

    List<Integer> retrieveIdsOfBulletinsPlayerHasSeen(ECPlayer player);
}
