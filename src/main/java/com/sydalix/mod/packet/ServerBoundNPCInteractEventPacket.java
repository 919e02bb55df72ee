/*
 * Tells the server a player clicked an NPC: the NPC's int id and a ClickType go over the wire, and
 * NPCService.npcInteracted receives them with the sender.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.ClickType;
import com.sydalix.cdi.Services;
import com.sydalix.mod.npc.NPCService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundNPCInteractEventPacket {

    private final int npcId;
    private final ClickType clickType;

    public ServerBoundNPCInteractEventPacket(int npcId, ClickType clickType) {
        this.npcId = npcId;
        this.clickType = clickType;
    }

    /**
     * The id comes first and the enum follows through m_130068_; decode reads the id, then the
     * enum with m_130066_(ClickType.class), and depends on this order.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.npcId);
        buffer.m_130068_(this.clickType);
    }

    public static ServerBoundNPCInteractEventPacket decode(FriendlyByteBuf buffer) {
        int npcId = buffer.readInt();
        ClickType clickType = buffer.m_130066_(ClickType.class);
        return new ServerBoundNPCInteractEventPacket(npcId, clickType);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            NPCService npcService = Services.getService(NPCService.class);
            npcService.npcInteracted(player, npcId, clickType);
        });
    }
}
