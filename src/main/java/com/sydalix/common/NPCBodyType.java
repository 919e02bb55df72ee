package com.sydalix.common;

/**
 * Identifies the general body type of an NPC.
 */
public enum NPCBodyType {
    /**
     * HORSE sits beside the humanoid body types CLASSIC and SLIM as a third choice of body.
     */
    CLASSIC,
    SLIM,
    HORSE
}
