/*
 * Ties one quest player to the shared QuestCompassService. Every add, remove or clear call is
 * passed to the static injected service together with this manager's player, and the manager keeps
 * no entries of its own.
 */
package com.sydalix.core.quest;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.UUID;

public class QuestCompassManager {
    private final QuestPlayer player;

    @Service
    private static QuestCompassService questCompassService;

    public QuestCompassManager(QuestPlayer player) {
        this.player = player;
    }

    /**
     * Defaults invert to false.
     */
    public void addCoordinates(UUID uuid, Coordinate coordinates) {
        addCoordinates(uuid, coordinates, false);
    }

    public void addCoordinates(UUID uuid, Coordinate coordinate, boolean invert) {
        QuestCompassEntry entry = new QuestCompassEntry(uuid, coordinate, invert);
        addCoordinates(entry);
    }

    public void addCoordinates(QuestCompassEntry questCompassEntry) {
        questCompassService.addCoordinatesForPlayer(player, questCompassEntry);
    }

    /**
     * Names the entry to remove by UUID alone; no coordinate or invert flag is needed.
     */
    public void removeCoordinates(UUID uuid) {
        questCompassService.removeCoordinatesForPlayer(player, uuid);
    }

    public void clearCompass() {
        questCompassService.clearCompass(player);
    }
}
