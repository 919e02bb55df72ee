/*
 * Server-side bulletin logic: the bulletin session chooses which bulletins to show, and they are
 * sent to the client as a show-bulletin packet. Seen marks are stored through the player bulletin
 * session. nextBulletin ties the two halves together by recording a seen mark and then looking up
 * and sending the next bulletin.
 */
package com.sydalix.mod.bulletin;

import com.sydalix.cdi.Service;
import com.sydalix.core.bulletin.BulletinInfo;
import com.sydalix.core.bulletin.BulletinSession;
import com.sydalix.core.player.bulletin.BulletinPlayerSession;
import com.sydalix.mod.packet.ClientBoundShowBulletinPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

public class BulletinServiceImpl implements BulletinService {

    @Service
    private BulletinSession bulletinSession;

    @Service
    private BulletinPlayerSession bulletinPlayerSession;

    @Override
    public boolean showNextBulletinToPlayer(OnlinePlayer player) {
        Optional<BulletinInfo> bulletinToShow = bulletinSession.getBulletinToShowForPlayer(player);
        if (bulletinToShow.isPresent()) {
            ClientBoundShowBulletinPacket packet = new ClientBoundShowBulletinPacket(bulletinToShow.get());
            player.sendPacket(packet);
            return true;
        } else {
            // False lets callers such as the bulletin command fall back to the most recent
            // bulletin.
            return false;
        }
    }

    @Override
    public void nextBulletin(OnlinePlayer player, int bulletinId) {
        // Marking comes first so the following lookup runs after this bulletin's seen mark is
        // stored.
        bulletinSeenByPlayer(player, bulletinId);
        showNextBulletinToPlayer(player);
    }

    @Override
    public void bulletinSeenByPlayer(OnlinePlayer player, int bulletinId) {
        bulletinPlayerSession.markBulletinAsSeenByPlayer(bulletinId, player);
    }

    @Override
    public void showMostRecentBulletinToPlayer(OnlinePlayer player) {
        Optional<BulletinInfo> bulletinToShow = bulletinSession.getMostRecentBulletin();
        // An empty result sends nothing and reports nothing back to the caller.
        if (bulletinToShow.isPresent()) {
            ClientBoundShowBulletinPacket packet = new ClientBoundShowBulletinPacket(bulletinToShow.get());
            player.sendPacket(packet);
        }
    }

}
