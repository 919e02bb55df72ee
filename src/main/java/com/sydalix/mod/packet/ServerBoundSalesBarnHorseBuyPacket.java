/*
 * Sends a stall id to the server to buy the horse standing in that stall. decode reads the single
 * int that encode wrote, and handle asks the sales barn service to make the purchase for the
 * calling player. The returned Response is then shown to that same player, so success and failure
 * both reach the client through one call.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.salesbarn.SalesBarnService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundSalesBarnHorseBuyPacket {
    private final int stallId;

    public ServerBoundSalesBarnHorseBuyPacket(int stallId) {
        this.stallId = stallId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.stallId);
    }

    public static ServerBoundSalesBarnHorseBuyPacket decode(FriendlyByteBuf buffer) {
        int stallId = buffer.readInt();
        return new ServerBoundSalesBarnHorseBuyPacket(stallId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            var service = Services.getService(SalesBarnService.class);
            // Here the player comes first and the stall id second, while releaseStallLock takes
            // them the other way round, so keep each method's own argument order.
            Response response = service.purchaseHorse(player, stallId);
            player.showResponse(response);
        });
    }
}
