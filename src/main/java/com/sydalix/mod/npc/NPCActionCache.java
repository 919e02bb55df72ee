/*
 * Process-wide store of each player's current NPC menu actions, keyed by UUID. NPCServiceImpl
 * reads it to run a chosen action, and NPCListener empties a player's entry when they leave. Every
 * read and write goes through one StampedLock, so a reader never sees a list that is only partly
 * replaced.
 */
package com.sydalix.mod.npc;

import com.sydalix.common.ListMap;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.StampedLock;

public class NPCActionCache {

    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static final NPCActionCache instance = new NPCActionCache();

    public static NPCActionCache getInstance() {
        return instance;
    }

    private final ListMap<UUID, NPCAction> playerActionListMap = new ListMap<>();
    /**
     * StampedLock is not reentrant, so no method here may call another while it holds the lock.
     */
    private final StampedLock lock = new StampedLock();

    private NPCActionCache() {
    }

    /**
     * Clears and refills inside one write lock, so the old actions are fully replaced by the new
     * list. An empty list leaves the player with no actions.
     */
    public void setPlayersActions(UUID playerUuid, List<NPCAction> actions) {
        long stamp = lock.writeLock();

        try {
            playerActionListMap.clear(playerUuid);
            actions.forEach(a -> playerActionListMap.add(playerUuid, a));
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    public List<NPCAction> getPlayersActions(UUID playerUuid) {
        long stamp = lock.readLock();
        try {
            return playerActionListMap.get(playerUuid);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    /**
     * Called on player leave, so actions from an old session cannot be selected later.
     */
    public void clearPlayersActions(UUID playerUuid) {
        long stamp = lock.writeLock();
        try {
            playerActionListMap.clear(playerUuid);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

}
