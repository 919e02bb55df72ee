/*
 * Asks the server to show the operation toolbox menu at a given page. The page number travels as
 * one int that encode writes and decode reads back. handle resolves OperationService from Services
 * and passes p and the page to showToolboxMenu, with no range check on the page here.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.operation.OperationService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundOperationToolboxRequestPacket {
    private final int pageNumber;

    public ServerBoundOperationToolboxRequestPacket(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundOperationToolboxRequestPacket decode(FriendlyByteBuf buffer) {
        int pageNumber = buffer.readInt();
        return new ServerBoundOperationToolboxRequestPacket(pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            OperationService service = Services.getService(OperationService.class);
            service.showToolboxMenu(p, pageNumber);
        });
    }
}
