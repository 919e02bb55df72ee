package com.sydalix.mod.horse.sell;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Service allowing players to see the sale history of a horse.
 */
public interface HorseSaleHistoryService {

  /**
   * Shows the horse sale history menu.
   * @param player the player to show it to
   * @param targetHorseId the horse Id
   * @param pageNumber the page to show initially
   * @param order the sort direction of the result set.
   * @return a success response once the menu has been sent
   */
  Response showHorseSaleHistoryMenu(
      OnlinePlayer player,
      int targetHorseId,
      int pageNumber,
      SortDirection order
  );

  /**
   * Shows the horse sale history menu.
   * @param player the player to show it to
   * @param targetHorse the horse to show history for
   * @param pageNumber the page to show initially
   * @param order the sort direction of the result set.
   * @return a success response once the menu has been sent
   */
  Response showHorseSaleHistoryMenu(
      OnlinePlayer player,
      EQHorse targetHorse,
      int pageNumber,
      SortDirection order
  );
}
