/*
 * Pairs a Medicine with a quantity as a player inventory entry.
 */
package com.sydalix.core.player.medicine;

import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.player.inventory.PlayerInventoryItemEntry;

public class MedicineInventoryItemEntry extends PlayerInventoryItemEntry<Medicine> {

    /**
     * Protected, so only subclasses and this package, such as PlayerMedicineInventoryProvider, can
     * create entries.
     */
    protected MedicineInventoryItemEntry(Medicine item, int quantity) {
        super(item, quantity);
    }
}
