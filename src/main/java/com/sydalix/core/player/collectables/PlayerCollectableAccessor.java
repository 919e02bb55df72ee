/*
 * Gives one player's access to collectables by passing that player, along with the caller's ids or
 * group, to three statically injected services. Giving goes through CollectableRepository and
 * CollectableSession, while the find statistics come from CollectableLogSession. There is no state
 * beyond the player held by the base accessor, so every call is a fresh service query.
 */
package com.sydalix.core.player.collectables;

import com.sydalix.cdi.Service;
import com.sydalix.core.collectable.CannotGetCollectableException;
import com.sydalix.core.collectable.Collectable;
import com.sydalix.core.collectable.CollectableRepository;
import com.sydalix.core.collectable.CollectableSession;
import com.sydalix.core.collectable.FoundCollectableResponse;
import com.sydalix.core.collectable.group.CollectableGroup;
import com.sydalix.core.collectable.log.CollectableLogSession;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public class PlayerCollectableAccessor extends AbstractPlayerAccessor {
    @Service
    private static CollectableSession collectableSession;

    @Service
    private static CollectableLogSession collectableLogSession;

    @Service
    private static CollectableRepository collectableRepository;

    public PlayerCollectableAccessor(CorePlayer player) {
        super(player);
    }

    public FoundCollectableResponse give(int id) throws CannotGetCollectableException {
        // The id is first resolved to a Collectable through the repository, and then that object
        // is processed for the player.
        Collectable collectable = collectableRepository.findByKey(id);
        // The session's response is returned as is, and CannotGetCollectableException from
        // processing reaches the caller.
        return collectableSession.processCollectable(player, collectable);
    }

    public boolean hasFoundCollectable(int collectableId) {
        return collectableLogSession.hasPlayerFoundCollectable(player, collectableId);
    }

    public boolean hasFoundCollectables(List<Integer> collectableIds) {
        // All ids go to the log session in one call instead of being checked one by one.
        return collectableLogSession.hasPlayerFoundCollectables(player, collectableIds);
    }

    public int getTimesCollectableFound(int collectableId) {
        return collectableLogSession.getTimesPlayerHasFoundCollectable(player, collectableId);
    }

    /**
     * Measures from the most recent find; the method below measures from the earliest one.
     */
    public Optional<Duration> getDurationSinceLastFound(int collectableId) {
        return collectableLogSession.getDurationSincePlayerFoundCollectable(player, collectableId);
    }

    public Optional<Duration> getDurationSinceFirstFound(int collectableId) {
        return collectableLogSession.getDurationSinceFirstFound(player, collectableId);
    }

    public boolean hasCompletedGroup(CollectableGroup group) {
        // Group completion is decided by CollectableSession, not by the log session used for
        // single finds.
        return collectableSession.hasPlayerCompletedGroup(player, group);
    }

    public List<Collectable> getAllFoundCollectables() {
        // Returns the session's list directly; APIPlayerCollectablesDtoImpl holds on to it and
        // reads from it.
        return collectableSession.retrieveAllFoundCollectables(player);
    }
}
