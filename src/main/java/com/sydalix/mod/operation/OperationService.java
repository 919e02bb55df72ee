/*
 * Defines the operation features: showing paged toolbox menus, giving tool items, and starting,
 * continuing or cancelling a horse operation, each reporting its outcome through a Response.
 */
package com.sydalix.mod.operation;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.server.level.ServerPlayer;

public interface OperationService {
    Response showToolboxMenu(OnlinePlayer onlinePlayer);

    Response showToolboxMenu(OnlinePlayer onlinePlayer, int pageNumber);

    Response giveToolToPlayer(ServerPlayer player, int operationId);

    Response startOperation(ECPlayer player, int operationId, int horseId);

    Response continueOperation(ECPlayer player, int horseId);

    Response cancelOperation(ECPlayer player);
}
