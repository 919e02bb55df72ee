/*
 * Declares how horse menus are shown to a player, by horse ID, horse object or name; the main-menu
 * variants taking a horse or a name return a Response.
 */
package com.sydalix.core.player.menus;

import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

public interface HorseMenuService {

    void showMenu(ECPlayer player, int horseId, String menuName);

    void showMenu(ECPlayer player, EQHorse horse, String menuName);

    void showMainMenu(ECPlayer player, int horseId);

    Response showMainMenu(ECPlayer player, EQHorse horse);

    Response showMainMenu(ECPlayer player, String name);
}
