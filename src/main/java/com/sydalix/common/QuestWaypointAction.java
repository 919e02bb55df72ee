package com.sydalix.common;

/**
 * The action that an NPC is to take on a waypoint.
 */
public enum QuestWaypointAction {
    /**
     * Action an NPC takes at a waypoint, mounting or dismounting a horse.
     */
    NPC_MOUNT_HORSE,
    NPC_DISMOUNT_HORSE
}
