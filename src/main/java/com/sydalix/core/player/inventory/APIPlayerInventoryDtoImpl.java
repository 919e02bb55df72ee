/*
 * Entry point to a player's inventory API. Each getCore call builds a new core inventory view, and
 * each view loads its own snapshot on first read.
 */
package com.sydalix.core.player.inventory;

import com.sydalix.api.common.APICoreInventoryDto;
import com.sydalix.api.common.APIPlayerInventoryDto;

public class APIPlayerInventoryDtoImpl implements APIPlayerInventoryDto {

    private final PlayerInventoryAccessor playerInventoryAccessor;

    public APIPlayerInventoryDtoImpl(PlayerInventoryAccessor playerInventoryAccessor) {
        this.playerInventoryAccessor = playerInventoryAccessor;
    }

    public APICoreInventoryDto getCore() {
        return new APICoreInventoryDtoImpl(playerInventoryAccessor);
    }
}
