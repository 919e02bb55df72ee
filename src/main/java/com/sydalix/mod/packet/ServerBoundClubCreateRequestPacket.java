/*
 * Creates a club from a name and a chat tag. encode writes the name and then the tag with
 * m_130070_, and decode reads them back with m_130277_ in the same order. handle passes both to
 * ClubService.createClub and the Response to showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubCreateRequestPacket {

    private final String name;
    private final String chatTag;

    public ServerBoundClubCreateRequestPacket(String name, String chatTag) {
        this.name = name;
        this.chatTag = chatTag;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(name);
        buffer.m_130070_(chatTag);
    }

    public static ServerBoundClubCreateRequestPacket decode(FriendlyByteBuf buffer) {
        // Both values are strings and nothing on the wire tells them apart, so swapping these
        // reads, or the writes in encode, would exchange name and tag.
        String name = buffer.m_130277_();
        String chatTag = buffer.m_130277_();
        return new ServerBoundClubCreateRequestPacket(name, chatTag);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {

            ClubService service = Services.getService(ClubService.class);

            Response r = service.createClub(p, name, chatTag);
            p.showResponse(r);

        });
    }

}
