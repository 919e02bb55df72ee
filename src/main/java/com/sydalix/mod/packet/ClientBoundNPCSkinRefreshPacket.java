/*
 * Tells the client to clear HumanNPCTextureLocationsCache. The packet has no fields, so encode
 * writes nothing and decode returns a fresh instance without reading. handle calls clearCache on
 * the cache's shared instance through PacketUtil.handleClientPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.renderers.HumanNPCTextureLocationsCache;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundNPCSkinRefreshPacket {
    public void encode(FriendlyByteBuf buffer) {
    }

    public static ClientBoundNPCSkinRefreshPacket decode(FriendlyByteBuf buffer) {
        return new ClientBoundNPCSkinRefreshPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context,
                () -> HumanNPCTextureLocationsCache.getInstance().clearCache());
    }
}
