/*
 * Requests the purchase of one shop item by its int id. encode and decode move that id as a single
 * int, and handle passes it with the sending player to the shop service, then shows the resulting
 * Response to the player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.shop.ShopService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundShopItemBuyPacket {
    private final int shopItemId;

    public ServerBoundShopItemBuyPacket(int shopItemId) {
        this.shopItemId = shopItemId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.shopItemId);
    }

    public static ServerBoundShopItemBuyPacket decode(FriendlyByteBuf buffer) {
        int id = buffer.readInt();
        return new ServerBoundShopItemBuyPacket(id);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            var service = Services.getService(ShopService.class);
            // The Response is shown whatever its outcome, because this handler makes no success or
            // failure decision of its own.
            Response r = service.purchaseItem(player, shopItemId);
            player.showResponse(r);
        });
    }
}
