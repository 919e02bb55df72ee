/*
 * Lists the service roles an NPC can offer, read from stored function identifiers.
 */
package com.sydalix.core.npc;

public enum NPCFunction {
    BUSINESS_OFFICE,
    HORSE_REGISTRY_OFFICE,
    BANK_TELLER,
    CLUB_OFFICE
}
