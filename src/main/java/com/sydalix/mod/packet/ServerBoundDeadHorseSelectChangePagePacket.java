/*
 * Sends a page change for a dead-horse selection prompt to the server. The prompt UUID, the
 * requested page number and a text string are written in that order and read back in the same
 * order, then handed to DeadHorseSelectPrompt.changePage together with the player object from
 * PacketUtil.handleServerPacketAsync.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.horse.dead.DeadHorseSelectPrompt;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundDeadHorseSelectChangePagePacket {
    private final UUID uuid;
    private final int pageNumber;
    /**
     * The text travels with the page number and is passed to changePage unchanged.
     */
    private final String text;

    public ServerBoundDeadHorseSelectChangePagePacket(UUID uuid, int pageNumber, String text)
    {
        this.uuid = uuid;
        this.pageNumber = pageNumber;
        this.text = text;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.m_130077_(this.uuid);
        buffer.writeInt(this.pageNumber);
        buffer.m_130070_(this.text);
    }

    public static ServerBoundDeadHorseSelectChangePagePacket decode(FriendlyByteBuf buffer)
    {
        UUID uuid = buffer.m_130259_();
        int pageNumber = buffer.readInt();
        String text = buffer.m_130277_();

        return new ServerBoundDeadHorseSelectChangePagePacket(uuid, pageNumber, text);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleServerPacketAsync(context, p ->
                DeadHorseSelectPrompt.changePage(p, uuid, pageNumber, text)
        );
    }
}
