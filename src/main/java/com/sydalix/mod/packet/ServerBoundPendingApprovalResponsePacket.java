/*
 * Carries a yes or no decision on a pending approval, identified by a UUID. The wire layout is the
 * UUID followed by one boolean, and decode must read them in that order or the flag would be taken
 * from the wrong bytes. handle routes the decision to PendingApprovalService.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.approval.PendingApprovalService;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPendingApprovalResponsePacket {
    private final UUID uuid;
    private final boolean approved;

    public ServerBoundPendingApprovalResponsePacket(UUID uuid, boolean approved) {
        this.uuid = uuid;
        this.approved = approved;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(uuid);
        buffer.writeBoolean(approved);
    }

    public static ServerBoundPendingApprovalResponsePacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        boolean approved = buffer.readBoolean();
        return new ServerBoundPendingApprovalResponsePacket(uuid, approved);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            PendingApprovalService service = Services.getService(PendingApprovalService.class);
            // True calls approve and false calls deny, both with p and the same UUID; either way
            // the Response is then shown to the player.
            Response r = approved
                    ? service.approve(p, uuid)
                    : service.deny(p, uuid);

            p.showResponse(r);
        });
    }
}
