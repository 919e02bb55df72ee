/*
 * Asks the server to teleport the sending player to a navigator position named by a UUID;
 * NavigatorService.teleportToNavigatorPosition does the move and its Response is shown to the
 * player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.navigator.NavigatorService;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundNavigatorTPPacket {

    private final UUID id;

    public ServerBoundNavigatorTPPacket(UUID id) {
        this.id = id;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(id);
    }

    public static ServerBoundNavigatorTPPacket decode(FriendlyByteBuf buffer) {
        UUID id = buffer.m_130259_();
        return new ServerBoundNavigatorTPPacket(id);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            NavigatorService navigatorService = Services.getService(NavigatorService.class);
            // The packet carries only the position id; where the player lands is decided by the
            // service from that id.
            Response r = navigatorService.teleportToNavigatorPosition(player, id);
            player.showResponse(r);
        });
    }

}
