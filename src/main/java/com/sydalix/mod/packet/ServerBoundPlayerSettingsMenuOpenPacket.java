/*
 * Sends a request with no payload that asks the server to show the player's settings menu. encode
 * writes nothing and decode reads nothing. handle resolves ModPlayerSettingsService from Services
 * and calls showSettingsMenuToPlayer with p.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.player.ModPlayerSettingsService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlayerSettingsMenuOpenPacket {

    public void encode(FriendlyByteBuf buffer) {
    }

    public static ServerBoundPlayerSettingsMenuOpenPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundPlayerSettingsMenuOpenPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
           ModPlayerSettingsService service = Services.getService(ModPlayerSettingsService.class);
           service.showSettingsMenuToPlayer(p);
        });
    }


}
