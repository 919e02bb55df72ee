/*
 * Asks the server to clear all notifications. The packet has no fields, so encode writes nothing
 * and decode builds a fresh instance without reading. handle calls
 * ModPlayerNotificationService.clearAllPlayersNotifications and passes its Response to
 * showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.player.notification.ModPlayerNotificationService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClearAllPlayerNotificationsPacket {

    public void encode(FriendlyByteBuf buffer) { }

    public static ServerBoundClearAllPlayerNotificationsPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundClearAllPlayerNotificationsPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {

            ModPlayerNotificationService service = Services.getService(ModPlayerNotificationService.class);

            Response r = service.clearAllPlayersNotifications(p);
            p.showResponse(r);

        });
    }

}
