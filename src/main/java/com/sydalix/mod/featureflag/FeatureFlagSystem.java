/*
 * Keeps feature flag states current. On load it runs the loader, which reads states from the
 * database and broadcasts them; on enable it subscribes to the feature-flag-update Redis channel.
 * Each message names one flag and its new state, which is applied to the shared flags and followed
 * by a broadcast to all players.
 */
package com.sydalix.mod.featureflag;

import com.sydalix.cdi.Service;
import com.sydalix.common.FeatureFlagUpdateMessage;
import com.sydalix.core.system.SubSystem;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.featureflag.FeatureFlagStateCache;
import com.sydalix.featureflag.FeatureFlags;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ClientBoundFeatureFlagUpdatePacket;
import com.sydalix.redis.RedisChannelSubscription;

public class FeatureFlagSystem implements SubSystem {

    @Service
    private FeatureFlagLoadService featureFlagLoadService;

    private final RedisChannelSubscription<FeatureFlagUpdateMessage> featureFlagUpdateMessageRedisChannelSubscription =
            new RedisChannelSubscription<>("feature-flag-update");
    private final FeatureFlags featureFlags = FeatureFlags.getInstance();

    @Override
    public void onLoad() {
        featureFlagLoadService.loadData();
    }

    @Override
    public void onEnable() {
        // Each update message changes one flag; the packet carries every flag, so the whole map is
        // broadcast.
        featureFlagUpdateMessageRedisChannelSubscription.subscribe(message -> {
            // Resolves the flag from the message's identifier string.
            FeatureFlag flag = FeatureFlag.valueOf(message.getFlagIdentifier());
            featureFlags.updateFlagState(flag, message.isNewState());
            // Built after updateFlagState, so the states are read from the cache after the change
            // is applied.
            ClientBoundFeatureFlagUpdatePacket packet = new ClientBoundFeatureFlagUpdatePacket(
                    FeatureFlagStateCache.getInstance().getStates()
            );
            Network.sendToAll(packet);
        });
    }
}
