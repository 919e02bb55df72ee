/*
 * Contract for sending a player the packets that open a horse's measurement screen, addressed by
 * id, or its conformation check screen.
 */
package com.sydalix.mod.horse.conformation;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.mod.player.OnlinePlayer;

public interface HorseConformationService {
  void showConformationMeasurementsScreen(OnlinePlayer player, int horseId);
  void showConformationCheckScreen(OnlinePlayer player, EQHorse horse);
}
