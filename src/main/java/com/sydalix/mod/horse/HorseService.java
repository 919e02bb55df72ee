/*
 * Operations the mod offers a player for their horses: listing horse names, opening a lineage
 * menu, handing out and using grooming tools, and controlling the selected horse's speed and
 * straight walking. Each operation that returns Response gives the caller a result to report back
 * to the player.
 */
package com.sydalix.mod.horse;

import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public interface HorseService {
    List<String> getPlayersHorseNames(final ECPlayer player);
    void showLineageMenu(OnlinePlayer player, int horseId);
    Response giveHoofCleaningTool(OnlinePlayer player);
    Response processHoofCleanToolUse(OnlinePlayer player, EQHorse horse);
    Response giveHorseBrush(OnlinePlayer player);
    Response processHorseBrushUse(OnlinePlayer player, EQHorse horse);
    Response increaseSelectedHorseSpeed(OnlinePlayer player);
    Response decreaseSelectedHorseSpeed(OnlinePlayer player);
    Response walkSelectedHorseStraight(OnlinePlayer player);
}
