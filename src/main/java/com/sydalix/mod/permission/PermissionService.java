/*
 * Declares permission and primary-group lookups for both a raw ServerPlayer and an ECPlayer, plus
 * granting and revoking a single permission node on an ECPlayer.
 */
package com.sydalix.mod.permission;

import com.sydalix.core.player.ECPlayer;

import net.minecraft.server.level.ServerPlayer;

public interface PermissionService {
    boolean doesPlayerHavePermission(ServerPlayer serverPlayer, String permission);
    GroupInfo getPlayersPrimaryGroup(ServerPlayer player);

    boolean doesPlayerHavePermission(ECPlayer player, String permission);
    GroupInfo getPlayersPrimaryGroup(ECPlayer player);
    void givePermissionToPlayer(ECPlayer player, String permission);
    void takePermissionFromPlayer(ECPlayer player, String permission);
}
