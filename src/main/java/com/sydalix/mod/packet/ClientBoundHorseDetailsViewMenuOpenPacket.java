/*
 * Builds the horse details view on the client from a server snapshot. encode writes the horse id
 * and then every HorseDetailsInformation field in a fixed order. Nullable parts (owner, show name,
 * weight, shoe and bit) are each guarded by a boolean presence flag. decode walks the same order,
 * rebuilding each nested record, and handle opens HorseDetailsScreen with the id and details. Any
 * field added, removed or reordered must change identically in both methods, because the buffer
 * carries no markers to resync on.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.bit.BitInformation;
import com.sydalix.core.horse.information.HorseDetailsInformation;
import com.sydalix.core.horse.permission.HorsePermissionLevel;
import com.sydalix.core.horse.shoe.ShoeInformation;
import com.sydalix.core.horse.weight.HorseWeightInfo;
import com.sydalix.core.horse.weight.WeightStatus;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.horse.HorseDetailsScreen;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.Date;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseDetailsViewMenuOpenPacket {

    /**
     * Kept apart from details because HorseDetailsInformation is built without an id; the id is
     * written first and read first.
     */
    private final int horseId;
    private final HorseDetailsInformation details;

    public ClientBoundHorseDetailsViewMenuOpenPacket(int horseId, HorseDetailsInformation details) {
        this.horseId = horseId;
        this.details = details;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
        buffer.m_130070_(details.name());
        // A presence flag precedes each optional block. true means the block follows, false means
        // nothing more is written and decode leaves the value null.
        if (details.owner() != null) {
            buffer.writeBoolean(true);
            PlayerSerializer.serializePlayerSimple(details.owner(), buffer);
        } else {
            buffer.writeBoolean(false);
        }
        if (details.showName() != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(details.showName());
        } else {
            buffer.writeBoolean(false);
        }
        // Gender, age display, trust level, breed and current value are sent as already formatted
        // strings with no presence flag, so none of them may be null here.
        buffer.m_130070_(details.gender());
        buffer.m_130070_(details.ageDisplay());
        buffer.writeBoolean(details.hasParents());
        buffer.writeBoolean(details.immortal());
        // The weight block is all-or-nothing: when present it writes current weight, target
        // weight, status and last time in that order, and decode reads the same four.
        if (details.weight() != null) {
            buffer.writeBoolean(true);
            buffer.writeDouble(details.weight().currentWeight());
            buffer.writeDouble(details.weight().targetWeight());
            buffer.m_130068_(details.weight().status());
            buffer.m_130075_(details.weight().lastTime());
        } else {
            buffer.writeBoolean(false);
        }
        buffer.m_130070_(details.trustLevel());
        buffer.m_130070_(details.breed());
        buffer.writeBoolean(details.hasBreedCertificate());
        buffer.m_130070_(details.currentValue());
        // The access level has no presence flag, so the client always receives one. decode reads
        // it back with the HorsePermissionLevel class.
        buffer.m_130068_(details.playerAccessLevel());
        buffer.writeBoolean(details.microchipped());
        // The shoe block holds id, name, condition percentage and a missing flag. The bit block
        // below has the same shape minus the missing flag, so their decode loops are not
        // interchangeable.
        if (details.shoeInformation() != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(details.shoeInformation().id());
            buffer.m_130070_(details.shoeInformation().name());
            buffer.writeDouble(details.shoeInformation().conditionPercentage());
            buffer.writeBoolean(details.shoeInformation().shoeMissing());
        } else {
            buffer.writeBoolean(false);
        }
        if (details.bitInformation() != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(details.bitInformation().id());
            buffer.m_130070_(details.bitInformation().name());
            buffer.writeDouble(details.bitInformation().conditionPercentage());
        } else {
            buffer.writeBoolean(false);
        }
        // Height and coat description close the packet. They are the last reads in decode, so
        // anything appended later must go after them on both sides.
        buffer.writeDouble(details.height());
        buffer.m_130070_(details.coatDescription());
    }

    /**
     * Each presence flag is read before its block. For example, if the flag after the name reads
     * false, the next read is the show-name flag, not owner data.
     */
    public static ClientBoundHorseDetailsViewMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        String name = buffer.m_130277_();
        PlayerSimple owner = null;
        if (buffer.readBoolean()) {
            owner = PlayerSerializer.deserializePlayerSimple(buffer);
        }
        String showName = null;
        if (buffer.readBoolean()) {
            showName = buffer.m_130277_();
        }
        String gender = buffer.m_130277_();
        String ageDisplay = buffer.m_130277_();
        boolean hasParents = buffer.readBoolean();
        boolean immortal = buffer.readBoolean();
        HorseWeightInfo weightInfo = null;
        if (buffer.readBoolean()) {
            double currentWeight = buffer.readDouble();
            double targetWeight = buffer.readDouble();
            // Reads the enum with WeightStatus.class, matching the status value encode wrote
            // through m_130068_.
            WeightStatus weightStatus = buffer.m_130066_(WeightStatus.class);
            Date lastTime = buffer.m_130282_();
            weightInfo = new HorseWeightInfo(currentWeight, targetWeight, weightStatus, lastTime);
        }
        String trustLevel = buffer.m_130277_();
        String breed = buffer.m_130277_();
        boolean hasBreedCertificate = buffer.readBoolean();
        String currentValue = buffer.m_130277_();
        HorsePermissionLevel playerAccessLevel = buffer.m_130066_(HorsePermissionLevel.class);
        boolean microchipped = buffer.readBoolean();
        ShoeInformation shoeInformation = null;
        if (buffer.readBoolean()) {
            int shoeId = buffer.readInt();
            String shoeName = buffer.m_130277_();
            double conditionPercentage = buffer.readDouble();
            boolean shoeMissing = buffer.readBoolean();
            shoeInformation = new ShoeInformation(shoeId, shoeName, conditionPercentage, shoeMissing);
        }
        BitInformation bitInformation = null;
        if (buffer.readBoolean()) {
            int bitId = buffer.readInt();
            String bitName = buffer.m_130277_();
            double conditionPercentage = buffer.readDouble();
            bitInformation = new BitInformation(bitId, bitName, conditionPercentage);
        }
        double height = buffer.readDouble();
        String coatDescription = buffer.m_130277_();
        // Constructor order here is the record's own, which differs from the wire order only in
        // that horseId is kept out and passed separately below.
        HorseDetailsInformation details = new HorseDetailsInformation(name, owner, showName, gender, ageDisplay, hasParents, immortal, weightInfo, trustLevel, breed, hasBreedCertificate, currentValue, playerAccessLevel, microchipped, shoeInformation, bitInformation, height, coatDescription);
        return new ClientBoundHorseDetailsViewMenuOpenPacket(horseId, details);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // Both horseId and details reach the screen through the lambda, which
        // PacketUtil.handleClientPacket decides when to run.
        return PacketUtil.handleClientPacket(context, () -> HorseDetailsScreen.showMenu(horseId, details));
    }
}
