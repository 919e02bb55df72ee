/*
 * Makes the player follow an NPC through the objective's waypoints, one waypoint at a time. Each
 * waypoint is posted as an event that carries distance limits, failure callbacks and a reach
 * callback. Reaching a waypoint sets up the next one, and reaching the last one fires the success
 * output.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.core.npc.NPCWaypointSetEvent;
import com.sydalix.core.quest.QuestFollowObjectiveWaypoint;
import com.sydalix.core.quest.QuestSettings;
import com.sydalix.core.quest.element.QuestFollowNpcObjective;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.time.Duration;
import java.util.Optional;

public class QuestFollowNpcObjectiveLifecycle extends QuestObjectiveElementLifecycle<QuestFollowNpcObjective> {

    public QuestFollowNpcObjectiveLifecycle(QuestFollowNpcObjective element, QuestPlayer player) {
        super(element, player);
    }


    @Override
    void onObjectiveActivate() {
        // The objective needs at least one waypoint, because get(0) on an empty list throws.
        QuestFollowObjectiveWaypoint firstWaypoint = element.getWaypoints().get(0);
        setWaypoint(firstWaypoint);
    }

    private void setWaypoint(QuestFollowObjectiveWaypoint waypoint) {
        Duration duration = Duration.ofSeconds(QuestSettings.getFollowNpcLimitBreachSeconds());
        // Both distance limits share the breach duration from settings. Each limit gets a message
        // callback only when that message is set, along with a failure callback, and every
        // callback runs through TaskScheduler.executeAsyncTask. Waypoint speed is divided by 15,
        // so a speed of 30 becomes 2.0.
        NPCWaypointSetEvent event = NPCWaypointSetEvent.Builder.start(element.getNpc(), waypoint.getLocation())
                .withPlayer(player)
                .withSpeed(waypoint.getSpeed() / 15d)
                .withMinimumDistance(
                        element.getFollowMinimumDistance(),
                        element.getFollowTooCloseMessage() != null
                                ? () -> TaskScheduler.executeAsyncTask(() -> player.sendMessage(element.getFollowTooCloseMessage()))
                                : null,
                        duration,
                        () -> TaskScheduler.executeAsyncTask(this::activateFailureOutput)
                )
                .withMaximumDistance(
                        element.getFollowMaximumDistance(),
                        element.getFollowTooFarMessage() != null
                                ? () -> TaskScheduler.executeAsyncTask(() -> player.sendMessage(element.getFollowTooFarMessage()))
                                : null,
                        duration,
                        () -> TaskScheduler.executeAsyncTask(this::activateFailureOutput)
                )
                .withOnReachAction(() -> processWaypointReach(waypoint))
                .complete();

        ECEventBus.post(event);

        if (element.isShowOnCompass()) {
            // Removing first leaves only the current waypoint marked under the objective id.
            player.getCompassManager().removeCoordinates(element.getId());
            player.getCompassManager().addCoordinates(element.getId(), waypoint.getLocation());
        }
    }

    private void processWaypointReach(QuestFollowObjectiveWaypoint waypoint) {
        // Takes the first waypoint in list order whose order value is greater. With a list sorted
        // by order 1, 2, 3, reaching 1 picks 2, and reaching 3 finds none, so the objective
        // succeeds.
        Optional<QuestFollowObjectiveWaypoint> nextWaypoint = element.getWaypoints().stream()
                .filter(w -> w.getOrder() > waypoint.getOrder())
                .findFirst();

        if (nextWaypoint.isPresent()) {
            setWaypoint(nextWaypoint.get());
        } else {
            activateSuccessOutput();
        }
    }

    @Override
    void onDeactivate() {
        player.getCompassManager().removeCoordinates(element.getId());
    }
}
