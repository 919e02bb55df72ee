/*
 * Records each find as a new CollectableLog stamped with the current time and stored in the
 * repository, then answers queries from those entries. Existence, newest time and duration since
 * the last find all use the newest-first repository lookup. Duration since the first find uses the
 * oldest-first lookup. Counts and id lists use the lists filtered by player, or by player and
 * collectable. Every find adds its own entry, so repeated finds are counted separately, not
 * merged.
 */
package com.sydalix.core.collectable.log;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.collectable.Collectable;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class CollectableLogSessionImpl implements CollectableLogSession {

    @Service
    private CollectableLogRepository collectableLogRepository;

    @Override
    public void logCollectableAsFound(Collectable collectable, ECPlayer player) {

        // Epoch milliseconds, the unit the duration methods receive from getTimeStamp.
        long timeStamp = System.currentTimeMillis();
        // The id starts at 0. CollectableLogDatabase.create writes the generated key into the
        // entry when it is inserted.
        CollectableLog newLog = new CollectableLog(0, collectable.getId(), player.getId(), timeStamp);
        collectableLogRepository.add(newLog);
    }

    @Override
    public Optional<Long> findMostRecentTimePlayerFoundCollectable(ECPlayer player, int collectableId) {
        Optional<CollectableLog> log = collectableLogRepository.findMostRecentLogForPlayerAndCollectable(player.getId(), collectableId);
        return log.map(CollectableLog::getTimeStamp);
    }

    @Override
    public boolean hasPlayerFoundCollectable(ECPlayer player, int collectableId) {
        // Present as soon as at least one entry exists for this player and collectable.
        return findMostRecentTimePlayerFoundCollectable(player, collectableId).isPresent();
    }

    @Override
    public boolean hasPlayerFoundCollectables(ECPlayer player, List<Integer> collectableIdsToCheck) {
        List<CollectableLog> logs = collectableLogRepository.findLogsByPlayer(player.getId());
        Set<Integer> foundCollectableIds = logs.stream()
                .map(CollectableLog::getCollectableId)
                .collect(Collectors.toSet());
        return foundCollectableIds.containsAll(collectableIdsToCheck);
    }

    @Override
    public int getTimesPlayerHasFoundCollectable(ECPlayer player, int collectableId) {
        // Each find is its own entry, so the list size equals the number of finds, and it is 0
        // when there are none.
        List<CollectableLog> logs = collectableLogRepository.findLogsByPlayerAndCollectable(player.getId(), collectableId);
        return logs.size();
    }

    @Override
    public Optional<Duration> getDurationSincePlayerFoundCollectable(ECPlayer player, int collectableId) {
        Optional<CollectableLog> log = collectableLogRepository.findMostRecentLogForPlayerAndCollectable(player.getId(), collectableId);
        // Empty when the player never found the collectable. Otherwise the newest timestamp goes
        // to DateUtils.durationSince.
        return log.map(CollectableLog::getTimeStamp).map(DateUtils::durationSince);
    }

    @Override
    public Optional<Duration> getDurationSinceFirstFound(ECPlayer player, int collectableId) {
        Optional<CollectableLog> log = collectableLogRepository.findFirstLogForPlayerAndCollectable(player.getId(), collectableId);
        // Uses the oldest entry, so repeated finds do not move this start point.
        return log.map(CollectableLog::getTimeStamp).map(DateUtils::durationSince);
    }

    @Override
    public List<Integer> getIdsOfFoundCollectablesForPlayer(ECPlayer player) {
        // Yields one id per entry, so an id found twice appears twice, in the repository's list
        // order.
        List<CollectableLog> entries = collectableLogRepository.findLogsByPlayer(player.getId());
        return entries.stream()
                .map(CollectableLog::getCollectableId)
                .toList();
    }
}
