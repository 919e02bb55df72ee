/*
 * Identifies one inventory row by player id and medicine id together.
 */
package com.sydalix.core.player.medicine;

public record MedicineInventoryItemKey(int playerId, int medicineId) {}
