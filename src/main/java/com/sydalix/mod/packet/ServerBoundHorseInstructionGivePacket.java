/*
 * Sends one instruction for a horse entity to the server: the entity UUID, a HorseInstructionType
 * and a boolean action flag. Unlike the service-based packets, the handler uses the
 * HorseInstructionHandler singleton from getInstance. It passes p and all three fields to
 * handleInstruction and shows the Response it returns.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.core.horse.instruction.HorseInstructionType;
import com.sydalix.mod.horse.instruction.HorseInstructionHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent when an instruction is given to a horse.
 */
public class ServerBoundHorseInstructionGivePacket {

    private final UUID horseEntityUuid;
    private final HorseInstructionType instructionType;
    /**
     * Sent and handed on as is; what true or false means is decided by handleInstruction.
     */
    private final boolean action;

    public ServerBoundHorseInstructionGivePacket(UUID horseEntityUuid, HorseInstructionType instructionType, boolean action) {
        this.horseEntityUuid = horseEntityUuid;
        this.instructionType = instructionType;
        this.action = action;
    }

    /**
     * Wire order is UUID, instruction type, boolean, and decode reads the same sequence. Adding a
     * field means changing both methods at the same position.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(horseEntityUuid);
        buffer.m_130068_(instructionType);
        buffer.writeBoolean(action);
    }

    public static ServerBoundHorseInstructionGivePacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        // The enum is read by passing its class to m_130066_, matching the value given to
        // m_130068_ in encode.
        HorseInstructionType type = buffer.m_130066_(HorseInstructionType.class);
        boolean action = buffer.readBoolean();
        return new ServerBoundHorseInstructionGivePacket(uuid, type, action);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            HorseInstructionHandler handler = HorseInstructionHandler.getInstance();
            Response r = handler.handleInstruction(p, horseEntityUuid, instructionType, action);
            p.showResponse(r);
        });
    }

}
