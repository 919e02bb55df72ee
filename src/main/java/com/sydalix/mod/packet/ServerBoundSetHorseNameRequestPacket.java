/*
 * Carries a horse id and the name of the originating menu to the server, where the horse details
 * update service handles a rename for the sending player. Both fields are final and set once in
 * the constructor. encode writes the int and then the string, and decode reads them back in that
 * order to rebuild an equal packet.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.details.HorseDetailsUpdateService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundSetHorseNameRequestPacket {
    private final int horseId;
    private final String originMenu;

    public ServerBoundSetHorseNameRequestPacket(int horseId, String originMenu) {
        this.horseId = horseId;
        this.originMenu = originMenu;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.horseId);
        buffer.m_130070_(this.originMenu);
    }

    public static ServerBoundSetHorseNameRequestPacket decode(FriendlyByteBuf buffer) {
        int id = buffer.readInt();
        String originMenu = buffer.m_130277_();
        return new ServerBoundSetHorseNameRequestPacket(id, originMenu);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            var service = Services.getService(HorseDetailsUpdateService.class);
            // The packet holds no name text itself; updateHorseName receives only the sender, the
            // id and the origin menu.
            service.updateHorseName(player, horseId, originMenu);
        });
    }
}
