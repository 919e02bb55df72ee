/*
 * Declares the mod-side handlers that run when a ServerPlayer joins or leaves.
 */
package com.sydalix.mod.player;

import net.minecraft.server.level.ServerPlayer;

public interface ModPlayerJoinLeaveService {
    void processJoin(ServerPlayer serverPlayer);
    void processPlayerLeave(ServerPlayer serverPlayer);
}
