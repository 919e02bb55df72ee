package com.sydalix.common;

/**
 * Type of a provision to an NPC.
 */
public enum ProvisionType {
    /**
     * Kind of provision given to an NPC, either food or drink.
     */
    FOOD,
    DRINK
}
