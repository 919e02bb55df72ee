package com.sydalix.mod.tack;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Gives out the tack tool and shows paged tack menus for a horse.
 */
public interface TackService {

    /**
     * Gives the tack tool to the specified player object.
     * @param player the player to give the tool to
     * @return a success or failure response
     */
    Response giveToolToPlayer(OnlinePlayer player);

    /**
     * Shows the tack menu on the player's screen.
     * @param player the player to show menu
     * @param horseId the ID of the horse to apply tack
     */
    default void showTackItemsMenuToPlayer(OnlinePlayer player, int horseId) {
        // Page numbers start at 1.
        showTackItemsMenuToPlayer(player, horseId, 1);
    }

    /**
     * Shows the tack menu on the player's screen.
     * @param player the player to show menu
     * @param horseId the ID of the horse to apply tack
     * @param pageNumber the current page number to show
     */
    void showTackItemsMenuToPlayer(OnlinePlayer player, int horseId, int pageNumber);


}
