/*
 * Process-wide singleton that keeps each flag's on/off state in an EnumMap. FeatureFlags fills it,
 * and FeatureFlag.isEnabled reads it.
 */
package com.sydalix.featureflag;

import java.util.EnumMap;
import java.util.Map;

public class FeatureFlagStateCache {

    private static final FeatureFlagStateCache instance = new FeatureFlagStateCache();
    public static FeatureFlagStateCache getInstance() {
        return instance;
    }

    private final EnumMap<FeatureFlag, Boolean> states = new EnumMap<>(FeatureFlag.class);

    private FeatureFlagStateCache() {}

    public boolean isEnabled(FeatureFlag flag) {
        Boolean state = states.get(flag);
        // A missing entry counts as off.
        return state != null && state;
    }

    public void setEnabled(FeatureFlag flag, boolean enabled) {
        states.put(flag, enabled);
    }

    public Map<FeatureFlag, Boolean> getStates() {
        // Returns the field itself rather than a copy; FeatureFlags.load changes it through this
        // reference.
        return states;
    }

    public void setStates(Map<FeatureFlag, Boolean> states) {
        // Merges rather than replaces, so flags missing from the argument keep their current
        // state.
        this.states.putAll(states);
    }

}
