/*
 * Opens the instruction menu for a specific horse entity on the client. The horse is identified by
 * its entity UUID, followed by an int count and, for each instruction, a label, a type and a
 * state. decode reads the same sequence into HorseInstructionInfo records and handle passes the
 * UUID and list to HorseInstructionMenuScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.instruction.HorseInstructionInfo;
import com.sydalix.core.horse.instruction.HorseInstructionState;
import com.sydalix.core.horse.instruction.HorseInstructionType;
import com.sydalix.mod.client.gui.horse.HorseInstructionMenuScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseInstructionGiveMenuOpenPacket {

    /**
     * Identifies the in-world entity by UUID, unlike the other packets here that send a
     * HorseSimple or an int horse id.
     */
    private final UUID horseEntityUuid;
    private final List<HorseInstructionInfo> instructions;

    public ClientBoundHorseInstructionGiveMenuOpenPacket(UUID horseEntityUuid, List<HorseInstructionInfo> instructions) {
        this.horseEntityUuid = horseEntityUuid;
        this.instructions = instructions;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The UUID is written first and read first with m_130259_, so the count always starts
        // right after it.
        buffer.m_130077_(horseEntityUuid);
        buffer.writeInt(instructions.size());
        for (HorseInstructionInfo instruction : instructions) {
            buffer.m_130070_(instruction.label());
            // Type and state are both enum writes in this order. decode reads HorseInstructionType
            // before HorseInstructionState, and swapping either side would misread both.
            buffer.m_130068_(instruction.type());
            buffer.m_130068_(instruction.state());
        }
    }

    public static ClientBoundHorseInstructionGiveMenuOpenPacket decode(FriendlyByteBuf buffer) {
        UUID horseEntityUuid = buffer.m_130259_();
        int amount = buffer.readInt();
        List<HorseInstructionInfo> instructions = new ArrayList<>(amount);
        // Presized to the count. A zero count yields an empty list and the menu opens with no
        // instructions.
        for (int i = 0; i < amount; i++) {
            String label = buffer.m_130277_();
            HorseInstructionType type = buffer.m_130066_(HorseInstructionType.class);
            HorseInstructionState state = buffer.m_130066_(HorseInstructionState.class);
            HorseInstructionInfo instruction = new HorseInstructionInfo(label, type, state);
            instructions.add(instruction);
        }
        return new ClientBoundHorseInstructionGiveMenuOpenPacket(horseEntityUuid, instructions);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The UUID and list go to the screen as decoded, in server order, once
        // PacketUtil.handleClientPacket runs the lambda.
        return PacketUtil.handleClientPacket(context, () -> HorseInstructionMenuScreen.showScreen(horseEntityUuid, instructions));
    }
}
