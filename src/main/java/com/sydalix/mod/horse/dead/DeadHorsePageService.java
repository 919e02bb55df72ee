/*
 * Builds one page of a player's dead horses, optionally narrowed by search text.
 */
package com.sydalix.mod.horse.dead;

import com.sydalix.core.player.ECPlayer;

public interface DeadHorsePageService {

    DeadHorseListPage retrieveDeadHorseList(ECPlayer player, int pageNumber, String searchText);

}
