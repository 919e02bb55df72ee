/*
 * Requests the notifications menu for a given page, sort direction and search text. The three
 * fields go on the wire in the order int, enum, string, and decode must match that order exactly
 * or the later fields would be misread. handle passes all three unchanged, along with p, to
 * ModPlayerNotificationService.showNotificationsForPlayer.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Services;
import com.sydalix.mod.player.notification.ModPlayerNotificationService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlayerNotificationMenuOpenRequestPacket {
    private final int pageNumber;
    private final SortDirection sortDirection;
    private final String textSearch;

    public ServerBoundPlayerNotificationMenuOpenRequestPacket(int pageNumber, SortDirection sortDirection, String textSearch) {
        this.pageNumber = pageNumber;
        this.sortDirection = sortDirection;
        this.textSearch = textSearch;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(pageNumber);
        // The enum is written with m_130068_ and read back in decode by m_130066_ given
        // SortDirection.class. The string uses m_130070_ on the way out and m_130277_ on the way
        // in.
        buffer.m_130068_(sortDirection);
        buffer.m_130070_(textSearch);
    }

    public static ServerBoundPlayerNotificationMenuOpenRequestPacket decode(FriendlyByteBuf buffer) {
        int pageNumber = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        String textSearch = buffer.m_130277_();
        return new ServerBoundPlayerNotificationMenuOpenRequestPacket(pageNumber, sortDirection, textSearch);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ModPlayerNotificationService service = Services.getService(ModPlayerNotificationService.class);
            service.showNotificationsForPlayer(p, pageNumber, sortDirection, textSearch);
        });
    }
}
