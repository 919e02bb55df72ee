package com.sydalix.mod.client;

import java.time.Duration;

/**
 * One rule for what happens when a mob comes near a waypoint.
 */
public record MobWaypointDistancePolicy(
    // the distance between the mob and the waypoint for it to be considered for the waypoint distance action
    Integer distance,
    // the initial action, will be ignored if it's null
    Runnable initialAction,
    // the time limit for the action
    Duration timeLimit,
    // any action required besides the initial action that needs to be done at the time limit
    Runnable action) {

    public boolean hasInitialAction() {
        return (initialAction != null);
    }

    public boolean hasAction() {
        // The time-limited action needs both the time limit and the action to be set; either one
        // alone is ignored.
        return (timeLimit != null && action != null);
    }
}
