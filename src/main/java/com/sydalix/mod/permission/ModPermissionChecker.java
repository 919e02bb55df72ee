/*
 * Adapts the core PermissionChecker to the mod by forwarding each permission check, grant and
 * removal to the injected PermissionService, passing the player and permission node through
 * unchanged.
 */
package com.sydalix.mod.permission;

import com.sydalix.cdi.Service;
import com.sydalix.core.permission.PermissionChecker;
import com.sydalix.core.player.ECPlayer;

public class ModPermissionChecker extends PermissionChecker {

    @Service
    private static PermissionService permissionService;

    @Override
    protected boolean doesPlayerHavePermissionImpl(ECPlayer player, String permissionNode) {
        return permissionService.doesPlayerHavePermission(player, permissionNode);
    }

    @Override
    protected void givePermissionToPlayerImpl(ECPlayer player, String permissionNode) {
        permissionService.givePermissionToPlayer(player, permissionNode);
    }

    @Override
    protected void takePermissionFromPlayerImpl(ECPlayer player, String permissionNode) {
        permissionService.takePermissionFromPlayer(player, permissionNode);
    }
}
