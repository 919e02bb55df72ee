/*
 * Turns the top and bottom strings into colored text components, packs both into one
 * ClientboundTabListPacket and sends it to the server player behind the given ECPlayer.
 */
package com.sydalix.mod.tablist;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.tablist.TabListService;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.ComponentUtil;

import net.minecraft.network.protocol.game.ClientboundTabListPacket;
import net.minecraft.server.level.ServerPlayer;

/**
 * Implementation for TabListService, using the server's packet sender to update the text.
 *
 * @see TabListService
 */
public class TabListServiceImpl implements TabListService {

    @Override
    public void updateTabListTextForPlayer(ECPlayer player, String top, String bottom) {
        ClientboundTabListPacket packet = new ClientboundTabListPacket(
                ComponentUtil.buildColoredTextComponent(top),
                ComponentUtil.buildColoredTextComponent(bottom)
        );
        // The ECPlayer must resolve to an OnlinePlayer through require, and both components are
        // built before that lookup happens.
        ServerPlayer serverPlayer = player.require(OnlinePlayer.class).serverPlayer();
        serverPlayer.f_8906_.m_141995_(packet);
    }

}
