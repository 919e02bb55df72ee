/*
 * Asks the client to open a URL. The packet holds exactly one string: encode writes it, decode
 * reads it back, and handle passes it to URLOpener.openUrl through PacketUtil.handleClientPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.URLOpener;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundOpenUrlPacket {
    private final String url;

    public ClientBoundOpenUrlPacket(String url){
        this.url = url;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(url);
    }

    public static ClientBoundOpenUrlPacket decode(FriendlyByteBuf buffer) {
        String url = buffer.m_130277_();
        return new ClientBoundOpenUrlPacket(url);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {

        return PacketUtil.handleClientPacket(context, () -> URLOpener.openUrl(this.url));
    }
}
