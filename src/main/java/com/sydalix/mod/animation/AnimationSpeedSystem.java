/*
 * Keeps animation speeds in step between server and clients. Once enabled, each message on the
 * "animation-speed-update" Redis channel is stored in AnimationSpeedCache and then broadcast to
 * every client as a packet.
 */
package com.sydalix.mod.animation;

import com.sydalix.common.AnimationSpeedUpdateMessage;
import com.sydalix.core.system.SubSystem;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ClientBoundAnimationSpeedFactorUpdatePacket;
import com.sydalix.redis.RedisChannelSubscription;

import java.util.Collections;
import java.util.Map;

public class AnimationSpeedSystem implements SubSystem {

    private final AnimationSpeedCache animationSpeedCache = AnimationSpeedCache.getInstance();

    private final RedisChannelSubscription<AnimationSpeedUpdateMessage> featureFlagUpdateMessageRedisChannelSubscription =
            new RedisChannelSubscription<>("animation-speed-update");

    @Override
    public void onEnable() {
        featureFlagUpdateMessageRedisChannelSubscription.subscribe(update -> {
            // The cache is updated first, so it already holds the new factor by the time clients
            // are told.
            animationSpeedCache.setSpeed(update.getAnimationName(), update.getSpeedFactor());
            // The packet carries only the changed entry, not the whole cache.
            Map<String, Float> map = Collections.singletonMap(update.getAnimationName(), update.getSpeedFactor());
            ClientBoundAnimationSpeedFactorUpdatePacket packet = new ClientBoundAnimationSpeedFactorUpdatePacket(map);
            Network.sendToAll(packet);
        });
    }
}
