/*
 * Asks the server to remove the stud registration of one horse. Only the horse id travels, as a
 * single int. handle passes it with the sending player to the stud register service and shows the
 * returned Response to that player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.stud.HorseStudRegisterService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundStudRegistrationRemovePacket {
    private final int horseId;

    public ServerBoundStudRegistrationRemovePacket(int horseId) {
        this.horseId = horseId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.horseId);
    }

    public static ServerBoundStudRegistrationRemovePacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        return new ServerBoundStudRegistrationRemovePacket(horseId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            var service = Services.getService(HorseStudRegisterService.class);
            // removeRegistration receives only the sender and the horse id; no group id is sent,
            // unlike the registration request packet.
            Response response = service.removeRegistration(player, horseId);
            player.showResponse(response);
        });
    }
}
