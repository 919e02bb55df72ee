/*
 * Supplies a player's medicine inventory as entries that pair each held Medicine with its
 * quantity. It loads the player's rows from MedicineInventoryItemRepository, then fetches the
 * matching medicines from MedicineRepository in one batch.
 */
package com.sydalix.core.player.medicine;

import com.sydalix.cdi.Service;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.medicine.MedicineRepository;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.inventory.PlayerInventoryProvider;

import java.util.List;

public class PlayerMedicineInventoryProvider implements PlayerInventoryProvider<MedicineInventoryItemEntry> {

    @Service
    private MedicineInventoryItemRepository medicineInventoryItemRepository;

    @Service
    private MedicineRepository medicineRepository;

    @Override
    public List<MedicineInventoryItemEntry> retrieveItemsForPlayer(ECPlayer player) {
        List<MedicineInventoryItem> playersMedicine = medicineInventoryItemRepository.findByPlayer(player.getId());
        List<Integer> medicineIds = playersMedicine.stream()
                .map(MedicineInventoryItem::getMedicineId)
                .toList();
        // One batched lookup covers all of the player's medicine ids; an empty inventory passes an
        // empty list.
        List<Medicine> medicines = medicineRepository.findByKeys(medicineIds);

        return playersMedicine.stream()
                .map(item -> {
                    // Searches the loaded medicines linearly for each item. A medicine id with no
                    // loaded medicine makes orElseThrow throw NoSuchElementException, which fails
                    // the whole list.
                    Medicine medicine = medicines.stream()
                            .filter(m -> m.getId() == item.getMedicineId())
                            .findFirst()
                            .orElseThrow();

                    return new MedicineInventoryItemEntry(medicine, item.getQuantity());
                })
                .toList();
    }
}
