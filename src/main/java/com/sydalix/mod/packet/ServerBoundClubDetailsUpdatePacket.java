/*
 * Updates a club's name and tag. Both strings are written with m_130070_ and read back with
 * m_130277_, name first and tag second. handle passes them to ClubService.updateClubDetails and
 * its Response to showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubDetailsUpdatePacket {

    private final String clubName;
    private final String clubTag;

    public ServerBoundClubDetailsUpdatePacket(String clubName, String clubTag) {
        this.clubName = clubName;
        this.clubTag = clubTag;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(clubName);
        buffer.m_130070_(clubTag);
    }

    public static ServerBoundClubDetailsUpdatePacket decode(FriendlyByteBuf buffer) {
        String clubName = buffer.m_130277_();
        String clubTag = buffer.m_130277_();
        return new ServerBoundClubDetailsUpdatePacket(clubName, clubTag);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {

            ClubService service = Services.getService(ClubService.class);

            // No club id is sent, so updateClubDetails gets only p, the new name and the new tag
            // to work from.
            Response r = service.updateClubDetails(p, clubName, clubTag);
            p.showResponse(r);

        });
    }

}
