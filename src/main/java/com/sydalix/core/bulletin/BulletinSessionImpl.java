/*
 * Picks which bulletin a player should see next and which bulletin is newest, turning Bulletin
 * entities into BulletinInfo views. For a player, it takes the published bulletins oldest first,
 * drops every id the player session reports as seen, and returns the first one left. Unseen
 * bulletins therefore come out one at a time in publish order.
 */
package com.sydalix.core.bulletin;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.bulletin.BulletinPlayerSession;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class BulletinSessionImpl implements BulletinSession {
    @Service
    private BulletinRepository bulletinRepository;

    @Service
    private BulletinPlayerSession bulletinPlayerSession;

    @Override
    public Optional<BulletinInfo> getBulletinToShowForPlayer(ECPlayer player) {
        List<Bulletin> publishedBulletins = bulletinRepository.findOrderedPublishedBulletins();
        // contains on this list is a linear scan, repeated for each published bulletin.
        List<Integer> bulletinsPlayerHasSeen = bulletinPlayerSession.retrieveIdsOfBulletinsPlayerHasSeen(player);

        List<Bulletin> bulletinsToShow = publishedBulletins.stream()
                .filter(Predicate.not(b -> bulletinsPlayerHasSeen.contains(b.getId())))
                .toList();

        // Empty when nothing is published yet or the player has seen every published bulletin.
        if (bulletinsToShow.isEmpty()) {
            return Optional.empty();
        }

        return Optional.of(buildInfo(bulletinsToShow.get(0)));
    }

    @Override
    public Optional<BulletinInfo> getMostRecentBulletin() {
        Optional<Bulletin> bulletin = bulletinRepository.findMostRecentPublishedBulletin();
        return bulletin.map(this::buildInfo);
    }

    private BulletinInfo buildInfo(Bulletin bulletin) {
        return new BulletinInfo(bulletin.getId(), bulletin.getTitle(), bulletin.getText());
    }
}
