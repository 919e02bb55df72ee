/*
 * Carries a stall id from client to server so the sales barn service can release the stall lock
 * for the sending player. The id goes out as a single int in encode and is read back by decode at
 * the same position, then handed to the service inside the async server handler.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.salesbarn.SalesBarnService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundSalesBarnBuyMenuClosePacket {
    private final int stallId;

    public ServerBoundSalesBarnBuyMenuClosePacket(int stallId) {
        this.stallId = stallId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.stallId);
    }

    public static ServerBoundSalesBarnBuyMenuClosePacket decode(FriendlyByteBuf buffer) {
        int stallId = buffer.readInt();
        return new ServerBoundSalesBarnBuyMenuClosePacket(stallId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            var service = Services.getService(SalesBarnService.class);
            // The service is looked up on every packet rather than held in a field, so the handler
            // uses whatever instance the registry returns at that moment.
            service.releaseStallLock(stallId, player);
        });
    }
}
