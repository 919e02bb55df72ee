/*
 * Asks the server to redisplay the player inventory screen at a given page. The page number is the
 * only payload: one int written by encode and read back by decode. handle resolves
 * ModPlayerInventoryService through Services and calls showInventoryToPlayer with p and that page.
 * The value is passed on without any range check here.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.player.inventory.ModPlayerInventoryService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlayerInventoryScreenRefreshPacket {
    private final int pageNumber;

    public ServerBoundPlayerInventoryScreenRefreshPacket(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundPlayerInventoryScreenRefreshPacket decode(FriendlyByteBuf buffer) {
        int pageNumber = buffer.readInt();
        return new ServerBoundPlayerInventoryScreenRefreshPacket(pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ModPlayerInventoryService service = Services.getService(ModPlayerInventoryService.class);
            service.showInventoryToPlayer(p, pageNumber);
        });
    }

}
