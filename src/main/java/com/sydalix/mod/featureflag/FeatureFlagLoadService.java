/*
 * Loads feature flag states from the database as the data loader for the feature flags module. It
 * then broadcasts every loaded state to all connected players, so clients match the freshly loaded
 * values.
 */
package com.sydalix.mod.featureflag;

import com.sydalix.cdi.Service;
import com.sydalix.core.featureflag.FeatureFlagDatabase;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.featureflag.FeatureFlags;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ClientBoundFeatureFlagUpdatePacket;

import java.util.Map;

public class FeatureFlagLoadService implements DataLoader {

    @Service
    private FeatureFlagDatabase featureFlagDatabase;

    private final FeatureFlags featureFlags = FeatureFlags.getInstance();

    @Override
    public void loadData() {
        // The map returned by load is what gets broadcast, so clients receive exactly the states
        // just read.
        Map<FeatureFlag, Boolean> states = featureFlags.load(featureFlagDatabase);
        ClientBoundFeatureFlagUpdatePacket packet = new ClientBoundFeatureFlagUpdatePacket(states);
        Network.sendToAll(packet);
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.FEATURE_FLAGS;
    }
}
