/*
 * Sends the on or off state of feature flags to the client, where handle stores the decoded map in
 * the shared FeatureFlagStateCache instance. Each flag travels as an enum entry followed by a
 * boolean, with no count prefix.
 */
package com.sydalix.mod.packet;

import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.featureflag.FeatureFlagStateCache;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundFeatureFlagUpdatePacket {
    private final Map<FeatureFlag, Boolean> flags;

    public ClientBoundFeatureFlagUpdatePacket(Map<FeatureFlag, Boolean> flags) {
        this.flags = flags;
    }

    /**
     * Writes one flag-and-state pair per map entry, in the map's iteration order.
     */
    public void encode(FriendlyByteBuf buffer) {
        for (Map.Entry<FeatureFlag, Boolean> entry : flags.entrySet()) {
            buffer.m_130068_(entry.getKey());
            buffer.writeBoolean(entry.getValue());
        }
    }

    public static ClientBoundFeatureFlagUpdatePacket decode(FriendlyByteBuf buffer) {
        final EnumMap<FeatureFlag, Boolean> map = new EnumMap<>(FeatureFlag.class);
        // Reads exactly as many pairs as FeatureFlag has constants, so the sending map must hold
        // one entry for each constant; with three constants, three pairs are consumed. A repeated
        // flag overwrites its earlier state in the EnumMap.
        for (int i = 0; i < FeatureFlag.values().length; i++) {
            final FeatureFlag flag = buffer.m_130066_(FeatureFlag.class);
            final boolean state = buffer.readBoolean();
            map.put(flag, state);
        }
        return new ClientBoundFeatureFlagUpdatePacket(map);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            final FeatureFlagStateCache instance = FeatureFlagStateCache.getInstance();
            instance.setStates(flags);
        });
    }

}
