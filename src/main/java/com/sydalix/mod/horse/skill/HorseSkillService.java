/*
 * Declares the call that shows a horse's skills screen to a player.
 */
package com.sydalix.mod.horse.skill;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.mod.player.OnlinePlayer;

public interface HorseSkillService {
 void showHorseSkillsScreenToPlayer(OnlinePlayer player, EQHorse horse);
}
