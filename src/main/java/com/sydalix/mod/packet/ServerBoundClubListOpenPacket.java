/*
 * Requests a page of the club list. The page number travels as a single four-byte int, and handle
 * hands it with the player p to ClubService.showClubPageMenu. Unlike the kick packet, nothing here
 * calls showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubListOpenPacket {
    private final int pageNumber;

    public ServerBoundClubListOpenPacket(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundClubListOpenPacket decode(FriendlyByteBuf buffer) {
        // Reads the one int that encode wrote, and passes any value on without a check, a negative
        // one included.
        int pageNumber = buffer.readInt();
        return new ServerBoundClubListOpenPacket(pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            service.showClubPageMenu(p, pageNumber);
        });
    }
}
