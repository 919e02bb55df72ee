/*
 * Resolves a position into the enabled locations whose area and height range contain it, then
 * picks those the player finds for the first time. New finds are returned at once, while their
 * logs and XP rewards are written on an async task. pendingDiscoveries is shared across calls and
 * threads, and reserves each player-location pair until it is logged or shown to be already found,
 * so that overlapping moves do not record the same find twice.
 */
package com.sydalix.core.player.discoverlocation;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.ECLevel;
import com.sydalix.core.discoverlocation.DiscoverLocation;
import com.sydalix.core.discoverlocation.DiscoverLocationRepository;
import com.sydalix.core.player.ECPlayer;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerDiscoverLocationSessionImpl implements PlayerDiscoverLocationSession {

    @Service
    private DiscoverLocationRepository discoverLocationRepository;
    @Service
    private DiscoverLocationLogRepository discoverLocationLogRepository;
    /**
     * Concurrent set of "player:location" keys currently being handled; add returns false when
     * another move already holds a key.
     */
    private final Set<String> pendingDiscoveries = ConcurrentHashMap.newKeySet();

    /**
     * Joins the player id and location id with a colon, so player 7 at location 12 gives "7:12".
     */
    private String pendingKey(ECPlayer player, int locationId) {
        return player.getId() + ":" + locationId;
    }

    @Override
    public LocationMoveResponse processLocationMove(double x, double y, double z, ECLevel level, ECPlayer player) {
        List<DiscoverLocation> locations = getLocationsAtLocation(x, y, z, level);
        List<DiscoverLocation> newLocationDiscoveries = processLocationDiscoveries(player, locations);
        return new LocationMoveResponse(locations, newLocationDiscoveries);
    }

    // Area Checks
    private List<DiscoverLocation> getLocationsAtLocation(double x, double y, double z, ECLevel level) {
        // Areas are shapes on the horizontal plane, so x and z form the point and y is checked on
        // its own against the height range.
        Point2D.Double point = new Point2D.Double(x, z);
        return findDiscoverLocationsForPoint(point, y, level);
    }

    private List<DiscoverLocation> findDiscoverLocationsForPoint(Point2D point, double y, ECLevel level) {
        // Lists the enabled locations of the given level; the height and area filters below then
        // keep those that contain the position.
        List<DiscoverLocation> discoverLocationsInWorld = discoverLocationRepository.findEnabledLocationsByDimension(level);
        return discoverLocationsInWorld.stream()
                .filter((l) -> l.getWorldArea().getRangeY().containsValueWithin((int) y))
                .filter((l) -> l.getWorldArea().getArea().contains(point))
                .sorted(Comparator.comparingInt(DiscoverLocation::getWeight).reversed())
                .toList();
    }

    // Discoveries
    private List<DiscoverLocation> processLocationDiscoveries(ECPlayer player, List<DiscoverLocation> currentLocations) {
        List<DiscoverLocation> newLocationDiscoveries = new LinkedList<>();
        // The add inside the filter does the reserving: only ids this call newly reserves survive,
        // so ids another move is still handling are dropped.
        List<Integer> currentLocationIds = currentLocations.stream()
                .map(DiscoverLocation::getId)
                .filter((id) -> pendingDiscoveries.add(pendingKey(player, id)))
                .toList();
        // Queries only the reserved ids; any log found means the player already has that location.
        List<Integer> alreadyFoundIds = discoverLocationLogRepository.findLogsForByPlayerForLocations(player.getId(), currentLocationIds)
                .stream()
                .map(DiscoverLocationLog::getLocationId)
                .toList();
        // One timestamp is shared by every log written for this move.
        long timeStamp = System.currentTimeMillis();
        List<Integer> xpToGive = new ArrayList<>();
        for (DiscoverLocation currentLocation : currentLocations) {
            // Skips locations whose reservation this call did not get.
            if (!currentLocationIds.contains(currentLocation.getId())) {
                continue;
            }
            if (alreadyFoundIds.contains(currentLocation.getId())) {
                // Already found, so the reservation is released at once because nothing will be
                // logged for it.
                pendingDiscoveries.remove(pendingKey(player, currentLocation.getId()));
                continue;
            }
            // Only positive rewards are queued; a location with zero reward still counts as a
            // discovery.
            int xpReward = currentLocation.getXpReward();
            if (xpReward > 0) {
                xpToGive.add(xpReward);
            }
            newLocationDiscoveries.add(currentLocation);
        }
        // Logging and XP run off the calling thread. Until the logs are added, these locations stay
        // reserved, so a second move over the same spot skips them.
        TaskScheduler.executeAsyncTask(() -> {
            try {
                logNewDiscoveries(player, newLocationDiscoveries, timeStamp);
            } finally {
                // Runs in finally so the reservations are freed even if logging throws, which lets
                // a later move try again.
                newLocationDiscoveries.forEach((l) -> pendingDiscoveries.remove(pendingKey(player, l.getId())));
            }
            // XP is granted only when logging finished without throwing, with one giveXp call per
            // queued reward.
            xpToGive.forEach((xp) -> player.getProgression().giveXp(xp));
        });
        // Returned before the async task runs, so callers see these discoveries before their logs
        // exist.
        return newLocationDiscoveries;
    }

    private void logNewDiscoveries(ECPlayer player, List<DiscoverLocation> newLocationDiscoveries, long timeStamp) {
        for (DiscoverLocation discovery : newLocationDiscoveries) {
            logLocationDiscovery(discovery.getId(), player, timeStamp);
        }
    }

    private void logLocationDiscovery(int id, ECPlayer player, long timeStamp) {
        DiscoverLocationLog log = new DiscoverLocationLog(id, player.getId(), timeStamp);
        discoverLocationLogRepository.add(log);
    }

    @Override
    public boolean hasPlayerFoundLocation(ECPlayer player, int locationId) {
        // Checks the stored logs only, so a discovery still waiting for its async write reads as
        // not found.
        List<DiscoverLocationLog> logs = discoverLocationLogRepository.findLogsForByPlayerForLocations(player.getId(), Collections.singletonList(locationId));
        return !logs.isEmpty();
    }
}
