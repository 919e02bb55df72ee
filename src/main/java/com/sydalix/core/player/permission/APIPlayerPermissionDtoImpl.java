/*
 * Exposes a player's permissions through the API's has, give and take calls by forwarding each
 * node string unchanged to the wrapped PlayerPermissionAccessor, which checks, grants or removes
 * it for its player through PermissionChecker.
 */
package com.sydalix.core.player.permission;

import com.sydalix.api.common.APIPlayerPermissionDto;

public class APIPlayerPermissionDtoImpl implements APIPlayerPermissionDto {

    private final PlayerPermissionAccessor playerPermissionAccessor;

    public APIPlayerPermissionDtoImpl(PlayerPermissionAccessor playerPermissionAccessor) {
        this.playerPermissionAccessor = playerPermissionAccessor;
    }

    @Override
    public boolean has(String permissionNode) {
        return playerPermissionAccessor.hasPermission(permissionNode);
    }

    @Override
    public void give(String permissionNode) {
        playerPermissionAccessor.givePermission(permissionNode);
    }

    @Override
    public void take(String permissionNode) {
        playerPermissionAccessor.takePermission(permissionNode);
    }
}
