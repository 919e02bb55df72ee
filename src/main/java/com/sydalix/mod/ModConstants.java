/*
 * Holds the entity registry names, which EntityInit uses both as register names and as the path of
 * each type's sydalix location.
 */
package com.sydalix.mod;

public class ModConstants {

    private ModConstants() {
        // hide public constructor
    }

    public static final String ENTITY_HORSE = "horse_entity";
    public static final String ENTITY_NPC = "npc_entity";
    public static final String ENTITY_BUCKET = "bucket_entity";
    public static final String ENTITY_BRIDLE_RACK = "bridle_rack";
}
