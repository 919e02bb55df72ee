/*
 * Asks the server to register a horse as a stud within a chosen group. horseId and groupId are
 * written as two ints in that order, and decode reads them back in the same order. Because both
 * are ints, a mismatch would not fail but would silently swap them. The stud register service's
 * Response goes back to the sender.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.stud.HorseStudRegisterService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundStudRegistrationRequestPacket {
    private final int horseId;
    /**
     * Sent second on the wire, and the service receives it after the horse id.
     */
    private final int groupId;

    public ServerBoundStudRegistrationRequestPacket(int horseId, int groupId) {
        this.horseId = horseId;
        this.groupId = groupId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.horseId);
        buffer.writeInt(this.groupId);
    }

    public static ServerBoundStudRegistrationRequestPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        int groupId = buffer.readInt();
        return new ServerBoundStudRegistrationRequestPacket(horseId, groupId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            var service = Services.getService(HorseStudRegisterService.class);
            Response response = service.registerStud(player, horseId, groupId);
            player.showResponse(response);
        });
    }
}
