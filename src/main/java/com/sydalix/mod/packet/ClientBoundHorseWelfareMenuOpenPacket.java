/*
 * Sends a horse summary and its welfare readings to the client, then opens the welfare screen.
 * After the HorseSerializer block, encode writes, in order: the fullness and hydration
 * percentages, the health value, four visibility booleans, blood type, wormer state, three
 * percentages and two daily flags. decode reads the same sequence into a HorseWelfareInformation.
 * handle gives that object and the horse to HorseWelfareScreen.showMenu. Fullness, hydration and
 * blood type are optional and carry a presence flag; every other field is always sent.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.health.HorseHealth;
import com.sydalix.core.horse.information.HorseWelfareInformation;
import com.sydalix.mod.client.gui.horse.HorseWelfareScreen;
import com.sydalix.mod.horse.HorseSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseWelfareMenuOpenPacket {

    /**
     * Serialized first in both directions, before any welfare field.
     */
    private final HorseSimple horse;
    /**
     * Despite its name, this holds the whole welfare record; the HorseHealth value is only one of
     * its fields.
     */
    private final HorseWelfareInformation health;

    public ClientBoundHorseWelfareMenuOpenPacket(HorseSimple horse, HorseWelfareInformation health) {
        this.horse = horse;
        this.health = health;
    }

    /**
     * The write order is the wire format. decode relies on this exact sequence, so reordering here
     * alone would garble every following field.
     */
    public void encode(FriendlyByteBuf buffer) {
        // horse
        HorseSerializer.serializeHorse(horse, buffer);
        // health.fullnessPercentage
        if (health.fullnessPercentage() != null) {
            // An Integer percentage with a flag: 75 is sent as true then the int 75, while null is
            // sent as false alone. This lets decode tell an absent value apart from 0.
            buffer.writeBoolean(true);
            buffer.writeInt(health.fullnessPercentage());
        } else {
            buffer.writeBoolean(false);
        }
        // health.hydrationPercentage
        if (health.hydrationPercentage() != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(health.hydrationPercentage());
        } else {
            buffer.writeBoolean(false);
        }
        // health.horseHealth
        buffer.m_130068_(health.horseHealth());
        // health.hasIllnessesToShow
        buffer.writeBoolean(health.hasIllnessesToShow());
        // health.hasVisibleSymptoms
        buffer.writeBoolean(health.hasVisibleSymptoms());
        // health.hasVisibleMedicines
        buffer.writeBoolean(health.hasVisibleMedicines());
        // health.canViewVitamins
        buffer.writeBoolean(health.canViewVitamins());
        // health.bloodType
        if (health.bloodType() != null) {
            // Blood type uses the same flag scheme. When it is absent, only false is written and
            // the client gets a null blood type.
            buffer.writeBoolean(true);
            buffer.m_130070_(health.bloodType());
        } else {
            buffer.writeBoolean(false);
        }
        // health.wormerActive
        buffer.writeBoolean(health.wormerActive());
        // health.hoofLengthPercentage
        buffer.writeInt(health.hoofLengthPercentage());
        // health.hoofCleanPercentage
        buffer.writeInt(health.hoofCleanPercentage());
        // health.cleanPercentage
        buffer.writeInt(health.cleanPercentage());
        // health.dailyCareComplete
        buffer.writeBoolean(health.dailyCareComplete());
        // health.inHeat
        buffer.writeBoolean(health.inHeat());
    }

    /**
     * The locals hungerStatus and thirstStatus hold the fullness and hydration percentages, in
     * that order. The hoof and clean percentages are plain ints with no flag, so they always
     * arrive with a value.
     */
    public static ClientBoundHorseWelfareMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // horse
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);
        // health.fullnessPercentage
        Integer hungerStatus = null;
        // The flag must be read even when it is false, so that the hydration flag that follows
        // lines up.
        if (buffer.readBoolean()) {
            hungerStatus = buffer.readInt();
        }
        // health.hydrationPercentage
        Integer thirstStatus = null;
        if (buffer.readBoolean()) {
            thirstStatus = buffer.readInt();
        }
        // health.horseHealth
        HorseHealth health = buffer.m_130066_(HorseHealth.class);
        // health.hasIllnessesToShow
        boolean hasIllnessesToShow = buffer.readBoolean();
        // health.hasVisibleSymptoms
        boolean hasVisibleSymptoms = buffer.readBoolean();
        // health.hasVisibleMedicines
        boolean hasVisibleMedicines = buffer.readBoolean();
        // health.canViewVitamins
        boolean canViewVitamins = buffer.readBoolean();
        // health.bloodType
        String bloodType = null;
        if (buffer.readBoolean()) {
            bloodType = buffer.m_130277_();
        }
        // health.wormerActive
        boolean wormerActive = buffer.readBoolean();
        // health.hoofLengthPercentage
        int hoofLengthPercentage = buffer.readInt();
        // health.hoofCleanPercentage
        int hoofCleanPercentage = buffer.readInt();
        // health.cleanPercentage
        int cleanPercentage = buffer.readInt();
        // health.dailyCareComplete
        boolean dailyCareComplete = buffer.readBoolean();
        // health.inHeat
        boolean inHeat = buffer.readBoolean();
        // Arguments must follow the HorseWelfareInformation constructor order. The two leading
        // Integers and bloodType stay null when their flags were false.
        HorseWelfareInformation healthInformation = new HorseWelfareInformation(
                hungerStatus,
                thirstStatus,
                health,
                hasIllnessesToShow,
                hasVisibleSymptoms,
                hasVisibleMedicines,
                canViewVitamins,
                bloodType,
                wormerActive,
                hoofLengthPercentage,
                hoofCleanPercentage,
                cleanPercentage,
                dailyCareComplete,
                inHeat
        );
        return new ClientBoundHorseWelfareMenuOpenPacket(horse, healthInformation);
    }

    /**
     * Shows the welfare screen with the decoded horse and record through
     * PacketUtil.handleClientPacket, and returns its result.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseWelfareScreen.showMenu(horse, health);
        });
    }
}
