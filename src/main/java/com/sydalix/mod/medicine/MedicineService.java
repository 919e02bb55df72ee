/*
 * Defines the medicine operations: giving a player the tool, showing the menu for a horse, and
 * applying a medicine by numeric ids.
 */
package com.sydalix.mod.medicine;

import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.mod.player.OnlinePlayer;

public interface MedicineService {

    Response giveMedicineToolToPlayer(OnlinePlayer player);

    void showPlayersMedicineMenu(OnlinePlayer player, EQHorse horse);

    Response giveMedicineToHorse(OnlinePlayer player, int medicineId, int horseId);

}
