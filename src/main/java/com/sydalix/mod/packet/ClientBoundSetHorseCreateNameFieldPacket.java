/*
 * Pushes a name into the client's horse creation menu. The single string is written via m_130070_,
 * read back with m_130277_, and handed to HorseCreateMenuScreen.setName through
 * PacketUtil.handleClientPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.horse.create.HorseCreateMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundSetHorseCreateNameFieldPacket {

    private final String name;

    public ClientBoundSetHorseCreateNameFieldPacket(String name) {
        this.name = name;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.name);
    }

    public static ClientBoundSetHorseCreateNameFieldPacket decode(FriendlyByteBuf buffer) {
        var name = buffer.m_130277_();
        return new ClientBoundSetHorseCreateNameFieldPacket(name);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> HorseCreateMenuScreen.setName(this.name));
    }

}
