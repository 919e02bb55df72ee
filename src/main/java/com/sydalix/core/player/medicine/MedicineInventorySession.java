/*
 * Declares adding, removing and listing a player's medicine stock. Listed items carry the
 * medicine's info and its quantity.
 */
package com.sydalix.core.player.medicine;

import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface MedicineInventorySession {

    void addItemToInventory(ECPlayer player, Medicine medicine, int quantity);

    void removeItemFromInventory(ECPlayer player, Medicine medicine, int quantity);

    List<MedicineInventoryItemInfo> retrieveListOfMedicinesItemsPlayerHas(ECPlayer player);
}
