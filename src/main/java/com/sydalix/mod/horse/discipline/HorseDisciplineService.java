/*
 * Opens a horse's discipline menu for an online player.
 */
package com.sydalix.mod.horse.discipline;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.mod.player.OnlinePlayer;

public interface HorseDisciplineService {

    void showHorsesDisciplinesMenu(OnlinePlayer player, EQHorse horse);

}
