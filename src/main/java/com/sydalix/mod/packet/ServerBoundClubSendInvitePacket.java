/*
 * Runs ClubService.createJoinInvite for the player p and shows the returned Response. The packet
 * has no fields, so no invitee or club travels with it.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubSendInvitePacket {
    /**
     * Writes nothing; decode ignores the buffer to match.
     */
    public void encode(FriendlyByteBuf buffer) {

    }

    public static ServerBoundClubSendInvitePacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundClubSendInvitePacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            Response r = service.createJoinInvite(p);
            p.showResponse(r);
        });
    }
}
