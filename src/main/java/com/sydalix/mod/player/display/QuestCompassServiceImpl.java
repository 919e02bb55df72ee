/*
 * Implements the core quest compass service on the mod side. Each method resolves the ECPlayer to
 * its OnlinePlayer through require and forwards to that player's QuestCompassDisplay, which sends
 * the add, remove or clear packet to the client.
 */
package com.sydalix.mod.player.display;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.QuestCompassEntry;
import com.sydalix.core.quest.QuestCompassService;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.UUID;

public class QuestCompassServiceImpl implements QuestCompassService {
    @Override
    public void addCoordinatesForPlayer(ECPlayer player, QuestCompassEntry coordinate) {
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);

        onlinePlayer.getDisplay().getCompassDisplay().addCoordinates(coordinate);
    }

    @Override
    public void removeCoordinatesForPlayer(ECPlayer player, UUID uuid) {
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);

        onlinePlayer.getDisplay().getCompassDisplay().removeCoordinates(uuid);
    }

    @Override
    public void clearCompass(ECPlayer player) {
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);

        // Clearing is carried out as a remove packet with a null UUID, which is how
        // QuestCompassDisplay expresses removing all points.
        onlinePlayer.getDisplay().getCompassDisplay().clearCompass();
    }
}
