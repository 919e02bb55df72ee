/*
 * Opens the illness list for a horse on the client, optionally in diagnosis mode. encode writes
 * the horse through HorseSerializer, then a count and one record for each illness, then the
 * diagnosisMode flag last. Each record has three optional strings, each guarded by its own
 * presence flag, plus diagnosed and cure progress. decode reads the same order and handle passes
 * horse, list and mode to HorseIllnessScreen.showHorseIllnessesMenu.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.information.HorseIllnessViewInformation;
import com.sydalix.mod.client.gui.horse.illness.HorseIllnessScreen;
import com.sydalix.mod.horse.HorseSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseIllnessViewMenuOpenPacket {

    private final HorseSimple horse;
    private final List<HorseIllnessViewInformation> illnesses;
    /**
     * Sent after the whole illness list, so it is the final boolean in the packet.
     */
    private final boolean diagnosisMode;

    public ClientBoundHorseIllnessViewMenuOpenPacket(HorseSimple horse, List<HorseIllnessViewInformation> illnesses, boolean diagnosisMode) {
        this.horse = horse;
        this.illnesses = illnesses;
        this.diagnosisMode = diagnosisMode;
    }

    public void encode(FriendlyByteBuf buffer) {
        HorseSerializer.serializeHorse(horse, buffer);
        // Per illness the wire order is id, name, description, flagged trained-player message,
        // duration, flagged notes, flagged cost display, diagnosed, cure percentage.
        buffer.writeInt(illnesses.size());
        for (HorseIllnessViewInformation illness : illnesses) {
            buffer.writeInt(illness.illnessId());
            buffer.m_130070_(illness.illnessName());
            buffer.m_130070_(illness.illnessDescription());
            // Each of the three optional strings gets its own flag. For an illness with only notes
            // set, encode writes false, duration, true, notes, then false.
            if (illness.messageForTrainedPlayers() != null) {
                buffer.writeBoolean(true);
                buffer.m_130070_(illness.messageForTrainedPlayers());
            } else {
                buffer.writeBoolean(false);
            }
            buffer.m_130070_(illness.durationDisplay());
            if (illness.notes() != null) {
                buffer.writeBoolean(true);
                buffer.m_130070_(illness.notes());
            } else {
                buffer.writeBoolean(false);
            }
            if (illness.diagnosisCostDisplay() != null) {
                buffer.writeBoolean(true);
                buffer.m_130070_(illness.diagnosisCostDisplay());
            } else {
                buffer.writeBoolean(false);
            }
            buffer.writeBoolean(illness.diagnosed());
            // Written as curePercentage; decode reads the same double into a local named
            // cureProgress and passes it in that record slot.
            buffer.writeDouble(illness.curePercentage());
        }
        // Writing the mode after the loop means decode can only read it once every illness record
        // has been consumed.
        buffer.writeBoolean(diagnosisMode);
    }

    public static ClientBoundHorseIllnessViewMenuOpenPacket decode(FriendlyByteBuf buffer) {
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);
        int illnessCount = buffer.readInt();
        List<HorseIllnessViewInformation> illnesses = new ArrayList<>(illnessCount);
        // The loop consumes exactly one record per counted illness. Reading flags and strings out
        // of step here would shift every later illness and the final mode flag.
        for (int i = 0; i < illnessCount; i++) {
            int illnessId = buffer.readInt();
            String illnessName = buffer.m_130277_();
            String illnessDescription = buffer.m_130277_();
            String messageForTrainedPlayers = null;
            if (buffer.readBoolean()) {
                messageForTrainedPlayers = buffer.m_130277_();
            }
            String durationDisplay = buffer.m_130277_();
            String notes = null;
            if (buffer.readBoolean()) {
                notes = buffer.m_130277_();
            }
            String diagnosisCostDisplay = null;
            if (buffer.readBoolean()) {
                diagnosisCostDisplay = buffer.m_130277_();
            }
            boolean diagnosed = buffer.readBoolean();
            double cureProgress = buffer.readDouble();
            // Argument order matches the record's parameters, which follow the wire order field
            // for field.
            HorseIllnessViewInformation illness = new HorseIllnessViewInformation(illnessId, illnessName, illnessDescription, messageForTrainedPlayers, durationDisplay, notes, diagnosisCostDisplay, diagnosed, cureProgress);
            illnesses.add(illness);
        }
        // Read last, mirroring encode; it tells the screen whether to open in diagnosis mode.
        boolean diagnosisMode = buffer.readBoolean();
        return new ClientBoundHorseIllnessViewMenuOpenPacket(horse, illnesses, diagnosisMode);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> HorseIllnessScreen.showHorseIllnessesMenu(horse, illnesses, diagnosisMode));
    }
}
