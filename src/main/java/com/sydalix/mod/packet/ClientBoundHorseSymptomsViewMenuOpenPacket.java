/*
 * Sends a horse and the symptoms of its illness to the client to open the symptom screen. encode
 * writes the horse and then a count-prefixed list of name and description pairs. decode reads the
 * count and then that many pairs in the same order, rebuilding each IllnessSymptomInformation.
 * handle passes the horse and list to HorseIllnessSymptomScreen.showHorseSymptomsMenu.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.illness.IllnessSymptomInformation;
import com.sydalix.mod.client.gui.horse.illness.HorseIllnessSymptomScreen;
import com.sydalix.mod.horse.HorseSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseSymptomsViewMenuOpenPacket {

    private final HorseSimple horse;
    private final List<IllnessSymptomInformation> symptoms;

    public ClientBoundHorseSymptomsViewMenuOpenPacket(HorseSimple horse,
            List<IllnessSymptomInformation> symptoms) {
        this.horse = horse;
        this.symptoms = symptoms;
    }

    public void encode(FriendlyByteBuf buffer) {
        HorseSerializer.serializeHorse(horse, buffer);
        // The count tells decode how many name and description pairs to read. An empty list is
        // sent as just the count zero.
        buffer.writeInt(symptoms.size());
        for (IllnessSymptomInformation symptom : symptoms) {
            buffer.m_130070_(symptom.name());
            buffer.m_130070_(symptom.description());
        }
    }

    public static ClientBoundHorseSymptomsViewMenuOpenPacket decode(FriendlyByteBuf buffer) {
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);
        int symptomCount = buffer.readInt();
        // The list is presized to the received count, and a zero count gives an empty list.
        List<IllnessSymptomInformation> symptomDescriptions = new ArrayList<>(symptomCount);
        for (int i = 0; i < symptomCount; i++) {
            String symptomName = buffer.m_130277_();
            String symptomDescription = buffer.m_130277_();
            IllnessSymptomInformation symptom = new IllnessSymptomInformation(symptomName, symptomDescription);
            symptomDescriptions.add(symptom);
        }

        return new ClientBoundHorseSymptomsViewMenuOpenPacket(horse, symptomDescriptions);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseIllnessSymptomScreen.showHorseSymptomsMenu(this.horse, this.symptoms);
        });
    }
}
