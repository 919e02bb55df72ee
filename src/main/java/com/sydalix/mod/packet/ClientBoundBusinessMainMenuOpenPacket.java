/*
 * Tells the client to open the business main menu, carrying one boolean that decode reads back and
 * handle passes unchanged to BusinessMenuScreen.showMenu.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.business.BusinessMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundBusinessMainMenuOpenPacket {
    private final boolean showMyBusinesses;

    public ClientBoundBusinessMainMenuOpenPacket(boolean showMyBusinesses) {
        this.showMyBusinesses = showMyBusinesses;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(showMyBusinesses);
    }

    public static ClientBoundBusinessMainMenuOpenPacket decode(FriendlyByteBuf buffer) {
        boolean showMyBusinesses = buffer.readBoolean();

        return new ClientBoundBusinessMainMenuOpenPacket(showMyBusinesses);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The menu is opened inside the lambda handed to PacketUtil.handleClientPacket, whose
        // return value becomes this handler's result.
        return PacketUtil.handleClientPacket(context, () -> BusinessMenuScreen.showMenu(showMyBusinesses));
    }
}
