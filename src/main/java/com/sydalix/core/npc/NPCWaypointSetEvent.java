/*
 * Describes a waypoint order for an NPC: the target coordinate, a movement speed, an optional
 * player, an action for when the target is reached, and two optional distance watches. Each watch
 * has a threshold, an initial action, a time limit and a triggered action. Instances come only
 * from the nested Builder, because the constructor is private. Builder.start takes the required
 * NPC and coordinate, the with-methods fill in the optional parts, and complete creates the event.
 * Every optional value defaults to null, and speed defaults to 1.0.
 */
package com.sydalix.core.npc;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;

public class NPCWaypointSetEvent extends ECEvent {

    private final NPC npc;
    private final ECPlayer player;
    private final Coordinate waypoint;
    private final double speed;
    private final Runnable onReachAction;
    /**
     * Null unless withMinimumDistance was called; the initial action, time limit and triggered
     * action below belong to the same watch.
     */
    private final Integer minimumDistance;
    private final Runnable minimumDistanceInitialAction;
    private final Duration minimumDistanceTimeLimit;
    private final Runnable onMinimumDistanceAction;
    /**
     * Same four-part shape as the minimum-distance watch, set together by withMaximumDistance.
     */
    private final Integer maximumDistance;
    private final Runnable maximumDistanceInitialAction;
    private final Duration maximumDistanceTimeLimit;
    private final Runnable onMaximumDistanceAction;

    /**
     * Private so that the Builder is the only way to create the event; arguments arrive in the
     * Builder's field order.
     */
    private NPCWaypointSetEvent(NPC npc, ECPlayer player, Coordinate waypoint, double speed, Runnable onReachAction, Integer minimumDistance, Runnable minimumDistanceInitialAction, Duration minimumDistanceTimeLimit, Runnable onMinimumDistanceAction, Integer maximumDistance, Runnable maximumDistanceInitialAction, Duration maximumDistanceTimeLimit, Runnable onMaximumDistanceAction) {
        this.npc = npc;
        this.player = player;
        this.waypoint = waypoint;
        this.speed = speed;
        this.onReachAction = onReachAction;
        this.minimumDistance = minimumDistance;
        this.minimumDistanceInitialAction = minimumDistanceInitialAction;
        this.minimumDistanceTimeLimit = minimumDistanceTimeLimit;
        this.onMinimumDistanceAction = onMinimumDistanceAction;
        this.maximumDistance = maximumDistance;
        this.maximumDistanceInitialAction = maximumDistanceInitialAction;
        this.maximumDistanceTimeLimit = maximumDistanceTimeLimit;
        this.onMaximumDistanceAction = onMaximumDistanceAction;
    }

    public NPC getNpc() {
        return npc;
    }

    public ECPlayer getPlayer() {
        return player;
    }

    public Coordinate getWaypoint() {
        return waypoint;
    }

    public double getSpeed() {
        return speed;
    }

    public Runnable getOnReachAction() {
        return onReachAction;
    }

    public Integer getMinimumDistance() {
        return minimumDistance;
    }

    public Runnable getMinimumDistanceInitialAction() {
        return minimumDistanceInitialAction;
    }

    public Duration getMinimumDistanceTimeLimit() {
        return minimumDistanceTimeLimit;
    }

    public Runnable getOnMinimumDistanceAction() {
        return onMinimumDistanceAction;
    }

    public Integer getMaximumDistance() {
        return maximumDistance;
    }

    public Runnable getMaximumDistanceInitialAction() {
        return maximumDistanceInitialAction;
    }

    public Duration getMaximumDistanceTimeLimit() {
        return maximumDistanceTimeLimit;
    }

    public Runnable getOnMaximumDistanceAction() {
        return onMaximumDistanceAction;
    }

    /**
     * Collects optional settings over chained calls, and each with-method overwrites the earlier
     * value. Calling complete twice yields two events with the same settings.
     */
    public static class Builder {

        private final NPC npc;
        private final Coordinate coordinate;
        /**
         * Applies when withSpeed is never called.
         */
        private double speed = 1.0D;
        /**
         * Stays null when withPlayer is not called, so an event may carry no player.
         */
        private ECPlayer player = null;
        private Runnable onReachAction = null;
        private Integer minimumDistance = null;
        private Runnable minimumDistanceInitialAction = null;
        private Duration minimumDistanceDuration = null;
        private Runnable onMinimumDistanceAction = null;
        private Integer maximumDistance = null;
        private Runnable maximumDistanceInitialAction = null;
        private Duration maximumDistanceDuration = null;
        private Runnable onMaximumDistanceAction = null;

        private Builder(NPC npc, Coordinate coordinate) {
            this.npc = npc;
            this.coordinate = coordinate;
        }

        public Builder withSpeed(double speed) {
            this.speed = speed;
            return this;
        }

        public Builder withPlayer(ECPlayer player) {
            this.player = player;
            return this;
        }

        public Builder withOnReachAction(Runnable onReachAction) {
            this.onReachAction = onReachAction;
            return this;
        }

        /**
         * Replaces all four parts of the minimum-distance watch at once, so a second call
         * overwrites the first entirely rather than merging; any argument may be null.
         */
        public Builder withMinimumDistance(Integer distance, Runnable initialAction, Duration duration, Runnable action) {
            this.minimumDistance = distance;
            this.minimumDistanceInitialAction = initialAction;
            this.minimumDistanceDuration = duration;
            this.onMinimumDistanceAction = action;
            return this;
        }

        /**
         * Mirrors withMinimumDistance for the maximum-distance watch; the two watches are stored
         * independently and both can be set.
         */
        public Builder withMaximumDistance(Integer distance, Runnable initialAction, Duration duration, Runnable action) {
            this.maximumDistance = distance;
            this.maximumDistanceInitialAction = initialAction;
            this.maximumDistanceDuration = duration;
            this.onMaximumDistanceAction = action;
            return this;
        }

        /**
         * Copies the builder's current values into a new event; the builder's Duration fields
         * become the event's time limits.
         */
        public NPCWaypointSetEvent complete() {
            return new NPCWaypointSetEvent(
                    npc,
                    player,
                    coordinate,
                    speed,
                    onReachAction,
                    minimumDistance,
                    minimumDistanceInitialAction,
                    minimumDistanceDuration,
                    onMinimumDistanceAction,
                    maximumDistance,
                    maximumDistanceInitialAction,
                    maximumDistanceDuration,
                    onMaximumDistanceAction
            );
        }

        /**
         * The NPC and coordinate are the only values fixed at creation. For example, start(npc,
         * coord).withSpeed(1.5).complete() gives an event with speed 1.5, a null player and both
         * distance watches null.
         */
        public static Builder start(NPC npc, Coordinate coordinate) {
            return new Builder(npc, coordinate);
        }
    }
}
