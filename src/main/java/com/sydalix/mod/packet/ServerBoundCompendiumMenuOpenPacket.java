/*
 * Sends a menu name string to the server, where handle passes it with p to
 * CompendiumService.showCompendiumMenu. encode writes the string with m_130070_, and decode reads
 * it back with m_130277_ at the same position.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.compendium.CompendiumService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundCompendiumMenuOpenPacket {
    private final String menu;

    public ServerBoundCompendiumMenuOpenPacket(String menu) {
        this.menu = menu;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(menu);
    }

    public static ServerBoundCompendiumMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // Reads with the counterpart of the call in encode; the string reaches the service
        // unchanged, with no check against known menu names.
        String menu = buffer.m_130277_();
        return new ServerBoundCompendiumMenuOpenPacket(menu);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            CompendiumService service = Services.getService(CompendiumService.class);
            service.showCompendiumMenu(p, menu);
        });
    }
}
