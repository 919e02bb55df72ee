/*
 * Sends the data for opening the stud registration menu on the client. This is an optional horse
 * id, a registry id, a name and an optional registration status. encode puts a boolean flag before
 * each optional value, and decode reads the flags in the same order to decide whether to read the
 * value. handle passes all four values to HorseStudRegisterMenu.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.stud.StudRegistrationStatus;
import com.sydalix.mod.client.gui.studregister.HorseStudRegisterMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseStudRegisterMenuOpenPacket {
    /**
     * This field is boxed so it can be null when no horse id is given.
     */
    private final Integer horseId;
    private final int registryId;
    private final String name;
    private final StudRegistrationStatus status;

    public ClientBoundHorseStudRegisterMenuOpenPacket(Integer horseId, int registryId, String name,
            StudRegistrationStatus status) {
        this.horseId = horseId;
        this.registryId = registryId;
        this.name = name;
        this.status = status;
    }

    public void encode(FriendlyByteBuf buffer) {
        // A present horse id costs a flag plus four bytes, while an absent one costs only the
        // false flag.
        if (horseId != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(horseId);
        } else {
            buffer.writeBoolean(false);
        }
        buffer.writeInt(registryId);
        buffer.m_130070_(name);
        // The status follows the same flag scheme as the horse id, but it comes after the registry
        // id and name.
        if (status != null) {
            buffer.writeBoolean(true);
            buffer.m_130068_(status);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundHorseStudRegisterMenuOpenPacket decode(FriendlyByteBuf buffer) {
        Integer horseId = null;
        if (buffer.readBoolean()) {
            horseId = buffer.readInt();
        }
        int registryId = buffer.readInt();
        String name = buffer.m_130277_();
        StudRegistrationStatus status = null;
        // A false flag leaves the status null on the client.
        if (buffer.readBoolean()) {
            status = buffer.m_130066_(StudRegistrationStatus.class);
        }
        return new ClientBoundHorseStudRegisterMenuOpenPacket(horseId, registryId, name, status);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseStudRegisterMenu.showScreen(this.horseId, this.registryId, this.name, this.status);
        });
    }

}
