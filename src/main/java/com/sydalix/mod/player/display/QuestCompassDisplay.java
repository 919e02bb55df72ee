package com.sydalix.mod.player.display;

import com.sydalix.core.quest.QuestCompassEntry;
import com.sydalix.mod.packet.ClientBoundCompassCoordinateAddPacket;
import com.sydalix.mod.packet.ClientBoundCompassCoordinateRemovePacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.UUID;

/**
 * Points are added and removed one at a time by UUID. A remove packet with a null UUID clears them
 * all.
 */
public class QuestCompassDisplay {
    private final OnlinePlayer player;

    QuestCompassDisplay(OnlinePlayer player) {
        this.player = player;
    }

    /**
     * Adds a coordinate to the quest compass
     *
     * @param entry details of the point to add
     */
    public void addCoordinates(QuestCompassEntry entry) {
        // Each call sends one add packet for the given entry.
        ClientBoundCompassCoordinateAddPacket packet = new ClientBoundCompassCoordinateAddPacket(entry);
        player.sendPacket(packet);
    }

    /**
     * Removes an existing point on the quest compass
     *
     * @param uuid UUID of the point to remove
     */
    public void removeCoordinates(UUID uuid) {
        ClientBoundCompassCoordinateRemovePacket packet = new ClientBoundCompassCoordinateRemovePacket(uuid);
        player.sendPacket(packet);
    }

    /**
     * Clear the quest compass
     */
    public void clearCompass() {
        // Sending a remove packet with a null UUID clears the whole compass, so removeCoordinates
        // must not be passed null unless a full clear is wanted.
        ClientBoundCompassCoordinateRemovePacket packet = new ClientBoundCompassCoordinateRemovePacket(null);
        player.sendPacket(packet);
    }
}
