/*
 * Runs ClubService.createRank for the player p and shows the returned Response. The packet carries
 * no data, so p alone decides what the service works on.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubRankCreatePacket {

    /**
     * Empty payload, matched by a decode that ignores the buffer and returns a fresh instance.
     */
    public void encode(FriendlyByteBuf buffer) { }

    public static ServerBoundClubRankCreatePacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundClubRankCreatePacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            Response r = service.createRank(p);
            p.showResponse(r);
        });
    }
}
