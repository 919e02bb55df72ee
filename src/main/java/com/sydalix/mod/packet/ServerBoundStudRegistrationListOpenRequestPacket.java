/*
 * Requests one page of a stud register listing from the server. The registry id, sort order, sort
 * direction and page number are written in that order and read back in the same order. On decode,
 * the two sort values are rebuilt by a call that is given their class. The handler forwards all
 * four values, together with the sending player, to the stud register service that shows the page.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Services;
import com.sydalix.core.horse.stud.HorseStudRegisterSortOrder;
import com.sydalix.mod.horse.stud.HorseStudRegisterService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundStudRegistrationListOpenRequestPacket {
    private final int registryId;
    private final HorseStudRegisterSortOrder sortOrder;
    private final SortDirection sortDirection;
    /**
     * Passed to showRegister exactly as decoded, alongside the sort settings that define which
     * rows make up the page.
     */
    private final int pageNumber;

    public ServerBoundStudRegistrationListOpenRequestPacket(int registryId, HorseStudRegisterSortOrder sortOrder, SortDirection sortDirection, int pageNumber) {
        this.registryId = registryId;
        this.sortOrder = sortOrder;
        this.sortDirection = sortDirection;
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.registryId);
        buffer.m_130068_(sortOrder);
        buffer.m_130068_(sortDirection);
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundStudRegistrationListOpenRequestPacket decode(FriendlyByteBuf buffer) {
        var id = buffer.readInt();
        // Each of these decode calls takes the class object so the value comes back as that type,
        // and sort order must stay ahead of direction to match encode.
        var sortOrder = buffer.m_130066_(HorseStudRegisterSortOrder.class);
        var sortDirection = buffer.m_130066_(SortDirection.class);
        var pageNumber = buffer.readInt();
        return new ServerBoundStudRegistrationListOpenRequestPacket(id, sortOrder, sortDirection, pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            var service = Services.getService(HorseStudRegisterService.class);
            // The player argument comes first, ahead of the four values decoded from the buffer.
            service.showRegister(player, registryId, sortOrder, sortDirection, pageNumber);
        });
    }
}
