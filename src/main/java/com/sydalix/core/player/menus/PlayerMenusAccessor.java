/*
 * Per-player helper that routes menu requests to the shared HorseMenuService, defaulting to the
 * player's selected horse when none is given.
 */
package com.sydalix.core.player.menus;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

public class PlayerMenusAccessor extends AbstractPlayerAccessor {

    @Service
    private static HorseMenuService horseMenuService;

    public PlayerMenusAccessor(CorePlayer player) {
        super(player);
    }

    /**
     * Shows the player's selected horse menu
     */
    public void showHorseMenu(String menuIdentifier) {
        // orElseThrow on an empty Optional throws NoSuchElementException, so a call with no
        // selected horse fails instead of showing nothing.
        EQHorse horse = player.getHorses().getSelected().orElseThrow();
        showHorseMenu(horse, menuIdentifier);
    }

    public void showHorseMenu(EQHorse horse, String menuIdentifier) {
        horseMenuService.showMenu(player, horse, menuIdentifier);
    }
}
