/*
 * Adapts the API player-menu interface onto a PlayerMenusAccessor. The no-horse variant uses the
 * player's selected horse, while the DTO variant first converts the API horse to an EQHorse.
 */
package com.sydalix.core.player.menus;

import com.sydalix.api.common.APIHorseDto;
import com.sydalix.api.common.APIPlayerMenusDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseTransformer;

public class APIPlayerMenusDtoImpl implements APIPlayerMenusDto {

    private final PlayerMenusAccessor playerMenusAccessor;

    @Service
    private static HorseTransformer horseTransformer;

    public APIPlayerMenusDtoImpl(PlayerMenusAccessor playerMenusAccessor) {
        this.playerMenusAccessor = playerMenusAccessor;
    }

    @Override
    public void showHorseMenu(String menuIdentifier) {
        playerMenusAccessor.showHorseMenu(menuIdentifier);
    }

    @Override
    public void showHorseMenu(APIHorseDto horse, String menuIdentifier) {
        EQHorse h = horseTransformer.fromDto(horse);
        playerMenusAccessor.showHorseMenu(h, menuIdentifier);
    }
}
