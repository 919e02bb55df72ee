/*
 * Sends each player who joins the full set of current feature flag states from the shared cache,
 * so they start in step with flags broadcast before they connected.
 */
package com.sydalix.mod.featureflag;

import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.featureflag.FeatureFlagStateCache;
import com.sydalix.mod.packet.ClientBoundFeatureFlagUpdatePacket;
import com.sydalix.mod.player.ECPlayerJoinEvent;

import java.util.Map;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class FeatureFlagListener {

    /**
     * Resolved once at class load; getStates is called again on each join rather than stored.
     */
    private static final FeatureFlagStateCache featureFlagStateCache = FeatureFlagStateCache.getInstance();

    @SubscribeEvent
    public static void onPlayerJoin(ECPlayerJoinEvent event) {
        Map<FeatureFlag, Boolean> states = featureFlagStateCache.getStates();
        ClientBoundFeatureFlagUpdatePacket packet = new ClientBoundFeatureFlagUpdatePacket(states);
        event.getPlayer().sendPacket(packet);
    }

    private FeatureFlagListener() {
    }

}
