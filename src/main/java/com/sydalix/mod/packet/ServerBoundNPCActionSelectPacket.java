/*
 * Reports which NPC action a player picked, identified by a UUID, to
 * NPCService.processNpcActionSelection on the server.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.npc.NPCService;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundNPCActionSelectPacket {
    private final UUID identifier;

    public ServerBoundNPCActionSelectPacket(UUID identifier) {
        this.identifier = identifier;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.identifier);
    }

    public static ServerBoundNPCActionSelectPacket decode(FriendlyByteBuf buffer) {
        UUID identifier = buffer.m_130259_();
        return new ServerBoundNPCActionSelectPacket(identifier);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            NPCService npcService = Services.getService(NPCService.class);
            // The service receives the result of player.serverPlayer() rather than the object
            // passed to the lambda.
            npcService.processNpcActionSelection(player.serverPlayer(), identifier);
        });
    }
}
