/*
 * Sends a chosen operation id to the server, which asks OperationService to give the matching tool
 * to the player. The id is a single int, so encode writes it and decode reads it back from the
 * same position. giveToolToPlayer receives p.serverPlayer() rather than p itself. Its Response is
 * always passed to p.showResponse, whatever it holds.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.operation.OperationService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundOperationSelectPacket {
    private final int operationId;

    public ServerBoundOperationSelectPacket(int operationId) {
        this.operationId = operationId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(operationId);
    }

    public static ServerBoundOperationSelectPacket decode(FriendlyByteBuf buffer) {
        int operationId = buffer.readInt();
        return new ServerBoundOperationSelectPacket(operationId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            OperationService service = Services.getService(OperationService.class);
            Response r = service.giveToolToPlayer(p.serverPlayer(), operationId);
            p.showResponse(r);
        });
    }
}
