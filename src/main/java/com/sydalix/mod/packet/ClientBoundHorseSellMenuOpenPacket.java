/*
 * Transfers the pre-sale summary of a horse to the client to open the sell screen. encode flattens
 * a PreSaleInfo into a fixed sequence of fields, and each of the two optional ones (show name and
 * foal owner) has a boolean flag in front of it. decode reads the same sequence and rebuilds the
 * PreSaleInfo from it. handle gives the result to HorseSellMenuScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.health.HorseHealth;
import com.sydalix.core.horse.sale.PreSaleInfo;
import com.sydalix.core.horse.stud.StudRegistrationStatus;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.horse.HorseSellMenuScreen;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseSellMenuOpenPacket {

    private final PreSaleInfo preSaleInfo;

    public ClientBoundHorseSellMenuOpenPacket(PreSaleInfo preSaleInfo) {
        this.preSaleInfo = preSaleInfo;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(preSaleInfo.horseId());
        // The show name is optional, so a true flag is followed by the string and a false flag by
        // nothing.
        if (preSaleInfo.showName() != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(preSaleInfo.showName());
        } else {
            buffer.writeBoolean(false);
        }
        buffer.m_130070_(preSaleInfo.value());
        buffer.writeBoolean(preSaleInfo.pregnant());
        // The foal owner uses the same flag scheme, while the remaining fields carry no flag and
        // are always written.
        if (preSaleInfo.foalOwner() != null) {
            buffer.writeBoolean(true);
            PlayerSerializer.serializePlayerSimple(preSaleInfo.foalOwner(), buffer);
        } else {
            buffer.writeBoolean(false);
        }
        // Health and stud registration status are written with m_130068_. decode reads them at the
        // same positions by passing HorseHealth.class and StudRegistrationStatus.class to
        // m_130066_.
        buffer.m_130068_(preSaleInfo.health());
        buffer.m_130070_(preSaleInfo.ageDisplay());
        buffer.m_130068_(preSaleInfo.studRegistrationStatus());
        PlayerSerializer.serializePlayerSimple(preSaleInfo.sellingPlayer(), buffer);
        buffer.m_130070_(preSaleInfo.breed());
    }

    public static ClientBoundHorseSellMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        String showName = null;
        // The flag decides whether a show name follows, and without it showName stays null.
        if (buffer.readBoolean()) {
            showName = buffer.m_130277_();
        }
        String value = buffer.m_130277_();
        boolean pregnant = buffer.readBoolean();
        PlayerSimple foalOwner = null;
        if (buffer.readBoolean()) {
            foalOwner = PlayerSerializer.deserializePlayerSimple(buffer);
        }
        HorseHealth healthStatus = buffer.m_130066_(HorseHealth.class);
        String ageDisplay = buffer.m_130277_();
        StudRegistrationStatus studRegistrationStatus = buffer.m_130066_(StudRegistrationStatus.class);
        PlayerSimple sellingPlayer = PlayerSerializer.deserializePlayerSimple(buffer);
        String breed = buffer.m_130277_();
        // The fields are passed to the constructor in the same order they were read.
        PreSaleInfo preSaleInfo = new PreSaleInfo(horseId, showName, value, pregnant, foalOwner,
                healthStatus, ageDisplay, studRegistrationStatus, sellingPlayer, breed);
        return new ClientBoundHorseSellMenuOpenPacket(preSaleInfo);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseSellMenuScreen.showScreen(this.preSaleInfo);
        });
    }
}
