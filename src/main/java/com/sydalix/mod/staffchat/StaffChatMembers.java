/*
 * Holds the process-wide list of player ids currently in staff-chat mode, as a singleton guarded
 * by a StampedLock. Writers take the exclusive lock to add or remove ids, and readers share the
 * read lock to check membership or fetch the ids.
 */
package com.sydalix.mod.staffchat;

import com.sydalix.core.player.ECPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.StampedLock;

public class StaffChatMembers {

    private static final StaffChatMembers instance = new StaffChatMembers();

    public static StaffChatMembers getInstance() {
        return instance;
    }

    private final List<Integer> playerIds = new ArrayList<>(0);
    private final StampedLock lock = new StampedLock();

    private StaffChatMembers() {
    }

    public void addPlayerToChat(ECPlayer player) {
        long stamp = lock.writeLock();
        try {
            // There is no duplicate check here; the toggle in StaffChatServiceImpl checks
            // membership before adding.
            playerIds.add(player.getId());
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    public boolean isPlayerInStaffChat(ECPlayer player) {
        long stamp = lock.readLock();
        try {
            return playerIds.contains(player.getId());
        } finally {
            lock.unlockRead(stamp);
        }
    }

    public List<Integer> getPlayerIdsInChat() {
        long stamp = lock.readLock();
        try {
            // The result is a read-only view backed by the same list, not a copy, so later adds
            // and removes show up in it.
            return Collections.unmodifiableList(playerIds);
        } finally {
            lock.unlockRead(stamp);
        }
    }

    public void removePlayerFromChat(ECPlayer player) {
        long stamp = lock.writeLock();
        try {
            // Removes every matching entry, so any duplicate ids are removed as well.
            playerIds.removeIf(id -> id == player.getId());
        } finally {
            lock.unlockWrite(stamp);
        }
    }
}
