/*
 * Asks the server to renew one horse's stud registration. The packet holds just the horse id,
 * written and read as one int. On arrival, the stud register service's renewRegistration is called
 * with the sending player and that id, and its Response is shown back to the same player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.stud.HorseStudRegisterService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundStudRegistrationRenewPacket {
    private final int horseId;

    public ServerBoundStudRegistrationRenewPacket(int horseId) {
        this.horseId = horseId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.horseId);
    }

    public static ServerBoundStudRegistrationRenewPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        return new ServerBoundStudRegistrationRenewPacket(horseId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            var service = Services.getService(HorseStudRegisterService.class);
            // Shares the remove packet's single-int format and handler shape; only the service
            // method called here differs.
            Response response = service.renewRegistration(player, horseId);
            player.showResponse(response);
        });
    }
}
