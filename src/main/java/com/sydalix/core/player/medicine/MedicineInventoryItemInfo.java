/*
 * Carries a medicine's info and the quantity a player holds.
 */
package com.sydalix.core.player.medicine;

import com.sydalix.core.medicine.MedicineInfo;

public record MedicineInventoryItemInfo(MedicineInfo medicine, int quantity) {}
