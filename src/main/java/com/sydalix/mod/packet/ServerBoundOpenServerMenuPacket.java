/*
 * Sends a request with no payload that asks the server to show a menu. encode writes nothing and
 * decode reads nothing, so decode just builds a fresh instance. handle looks up MenuService
 * through Services and calls showMenu with the p supplied by PacketUtil.handleServerPacketAsync.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.menu.MenuService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundOpenServerMenuPacket {

    public void encode(FriendlyByteBuf buffer) {
    }

    public static ServerBoundOpenServerMenuPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundOpenServerMenuPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
           MenuService service = Services.getService(MenuService.class);
           service.showMenu(p);
        });
    }

}
