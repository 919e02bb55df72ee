/*
 * Contract for per-player compass targets: add an entry, remove one by UUID, or clear all of a
 * player's targets.
 */
package com.sydalix.core.quest;

import com.sydalix.core.player.ECPlayer;

import java.util.UUID;

public interface QuestCompassService {
    void addCoordinatesForPlayer(ECPlayer player, QuestCompassEntry compassEntry);

    void removeCoordinatesForPlayer(ECPlayer player, UUID uuid);

    void clearCompass(ECPlayer player);
}
