/*
 * Empty request that tells the server to show the sending player's profile; nothing is written or
 * read, so decode just builds a fresh instance.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.player.profile.ModPlayerProfileService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundShowProfileMenuPacket {

    /**
     * Writes nothing because the class has no state, and decode reads nothing in turn, so both
     * sides agree on a zero-byte body.
     */
    public void encode(FriendlyByteBuf buffer) {
    }

    public static ServerBoundShowProfileMenuPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundShowProfileMenuPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            var service = Services.getService(ModPlayerProfileService.class);
            service.showPlayerProfile(player);
        });
    }
}
