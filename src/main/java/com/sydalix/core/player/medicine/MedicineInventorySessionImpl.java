/*
 * Maintains players' medicine stock through MedicineInventoryItemRepository. Adding merges into an
 * existing row, and removing lowers the row's quantity or deletes it. Listing joins each row with
 * its Medicine from MedicineRepository and converts it to MedicineInfo.
 */
package com.sydalix.core.player.medicine;

import com.sydalix.cdi.Service;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.medicine.MedicineInfo;
import com.sydalix.core.medicine.MedicineRepository;
import com.sydalix.core.medicine.MedicineTransformer;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.Optional;

public class MedicineInventorySessionImpl implements MedicineInventorySession {

    @Service
    private MedicineInventoryItemRepository medicineInventoryItemRepository;

    @Service
    private MedicineRepository medicineRepository;

    @Service
    private MedicineTransformer medicineTransformer;

    @Override
    public void addItemToInventory(ECPlayer player, Medicine medicine, int quantity) {
        Optional<MedicineInventoryItem> existing = medicineInventoryItemRepository.findByPlayerAndMedicine(player.getId(), medicine.getId());

        // An existing row is updated in place, so this method never creates a second row for the
        // same medicine. For example, 3 held plus 2 added saves 5.
        if (existing.isPresent()) {
            int newQuantity = existing.get().getQuantity() + quantity;
            existing.get().setQuantity(newQuantity);
            existing.get().save();
        } else {
            // This is the player's first stock of this medicine, so a new item is added through
            // the repository rather than saved directly.
            MedicineInventoryItem newItem = new MedicineInventoryItem(player.getId(), medicine.getId(), quantity);
            medicineInventoryItemRepository.add(newItem);
        }
    }

    @Override
    public void removeItemFromInventory(ECPlayer player, Medicine medicine, int quantity) {
        Optional<MedicineInventoryItem> existing = medicineInventoryItemRepository.findByPlayerAndMedicine(player.getId(), medicine.getId());

        // Removing a medicine the player does not hold does nothing.
        if (existing.isPresent()) {
            int newQuantity = existing.get().getQuantity() - quantity;
            // Removing as much as or more than is held deletes the row. For example, 3 held minus
            // 5 gives -2, so the row is removed, while 3 minus 1 saves 2.
            if (newQuantity <= 0) {
                medicineInventoryItemRepository.remove(existing.get());
            } else {
                existing.get().setQuantity(newQuantity);
                existing.get().save();
            }
        }
    }

    @Override
    public List<MedicineInventoryItemInfo> retrieveListOfMedicinesItemsPlayerHas(ECPlayer player) {
        List<MedicineInventoryItem> playersMedicine = medicineInventoryItemRepository.findByPlayer(player.getId());
        List<Integer> medicineIds = playersMedicine.stream()
                .map(MedicineInventoryItem::getMedicineId)
                .toList();
        // Fetches all needed medicines in one call rather than one call per item.
        List<Medicine> medicines = medicineRepository.findByKeys(medicineIds);

        return playersMedicine.stream()
                .map(item -> {
                    // Matches each item to its medicine by id. If the repository returned no
                    // medicine for an id, orElseThrow throws NoSuchElementException and the whole
                    // listing fails.
                    Medicine medicine = medicines.stream()
                            .filter(m -> m.getId() == item.getMedicineId())
                            .findFirst()
                            .orElseThrow();
                    MedicineInfo info = medicineTransformer.toInfo(medicine);
                    return new MedicineInventoryItemInfo(info, item.getQuantity());
                })
                .toList();
    }
}
