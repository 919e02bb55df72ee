/*
 * Runs an objective that completes when the player's location changes relative to a configured
 * area, optionally with an NPC following the player. On activation it posts an event to start the
 * NPC following, then puts the area's centre on the player's compass; resuming re-adds that
 * compass point and deactivation removes it under the element id. Completion comes through
 * advance, which posts an event to stop the NPC following and then fires the success output.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.common.QuestLocationChangeMode;
import com.sydalix.common.Range;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.npc.NPCFollowPlayerSetEvent;
import com.sydalix.core.npc.NPCFollowPlayerStopEvent;
import com.sydalix.core.quest.element.QuestLocationChangeObjective;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.awt.Rectangle;

public class QuestLocationChangeObjectiveLifecycle extends QuestObjectiveElementLifecycle<QuestLocationChangeObjective> {

    public QuestLocationChangeObjectiveLifecycle(QuestLocationChangeObjective element, QuestPlayer player) {
        super(element, player);
    }

    @Override
    void onObjectiveActivate() {
        if(element.getFollowingNpc() != null) {
            NPCFollowPlayerSetEvent event = new NPCFollowPlayerSetEvent(
                    element.getFollowingNpc(),
                    player,
                    element.getFollowingNpcSpeed()
            );
            ECEventBus.post(event);
        }

        updateCompass();
    }

    @Override
    void onResume() {
        updateCompass();
    }

    private void updateCompass() {
        if(element.isShowOnCompass()) {
            // ENTER_LOCATION adds the plain coordinate; every other mode calls the overload with
            // an extra true flag.
            if(element.getLocationChangeMode() == QuestLocationChangeMode.ENTER_LOCATION) {
                Coordinate coordinate = getCoordinate();
                player.getCompassManager().addCoordinates(element.getId(), coordinate);
            } else {
                player.getCompassManager().addCoordinates(element.getId(), getCoordinate(), true);
            }
        }
    }

    private Coordinate getCoordinate() {
        // Center of the area's bounding box; the area's Y axis of the 2D shape is the world Z axis
        Rectangle bounds = element.getLocationChangeArea().getArea().getBounds();
        Range<Integer> yRange = element.getLocationChangeArea().getRangeY();

        double centerX = bounds.getCenterX();
        // The height is the integer midpoint of the Y range, so it truncates: with a range of 60
        // to 71, the result is 131 / 2 = 65.
        int centerY = (yRange.getLowerBound() + yRange.getUpperBound()) / 2;
        double centerZ = bounds.getCenterY();

        return new Coordinate(
            centerX,
            centerY,
            centerZ,
            element.getLocationChangeArea().getDimension().getIdentifier()
        );
    }

    /**
     * The stop-follow event is posted before the success output, so the NPC is released before the
     * next elements activate.
     */
    public void advance() {
        if(element.getFollowingNpc() != null) {
            NPCFollowPlayerStopEvent event = new NPCFollowPlayerStopEvent(
                    element.getFollowingNpc(),
                    player
            );
            ECEventBus.post(event);
        }

        activateSuccessOutput();
    }

    @Override
    void onDeactivate() {
        player.getCompassManager().removeCoordinates(element.getId());
    }

}
