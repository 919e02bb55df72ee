/*
 * Loads flag states from a data source into the cache and lets callers change a flag's cached
 * state later. load must run first. It stores the source, deletes records that match no constant,
 * and caches the stored states. It then writes every constant back and defaults uncached flags to
 * disabled.
 */
package com.sydalix.featureflag;

import com.sydalix.logging.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class FeatureFlags {

    private static final FeatureFlags instance = new FeatureFlags();
    public static FeatureFlags getInstance() {
        return instance;
    }

    /**
     * Stays null until load assigns it, and the private helpers dereference it.
     */
    private FeatureFlagDataSource featureFlagDataSource = null;
    private final FeatureFlagStateCache featureFlagStateCache = FeatureFlagStateCache.getInstance();

    private FeatureFlags() {
    }

    public Map<FeatureFlag, Boolean> load(FeatureFlagDataSource featureFlagDataSource) {
        log.info("Loading feature flags");
        this.featureFlagDataSource = featureFlagDataSource;

        List<FeatureFlagRecord> flagsInDatasource = featureFlagDataSource.getAllFeatureFlags();
        deleteRemovedFlags(flagsInDatasource);

        for (FeatureFlagRecord featureFlag : flagsInDatasource) {
            // Records of flags no longer in the enum were just deleted
            if (!FeatureFlag.doesFlagExist(featureFlag.identifier())) {
                continue;
            }
            // valueOf cannot throw here, because the identifier was just confirmed to equal a
            // constant name.
            FeatureFlag flag = FeatureFlag.valueOf(featureFlag.identifier());
            featureFlagStateCache.setEnabled(flag, featureFlag.state());
        }
        // Writes every enum flag back, which adds records for newly added flags; they are cached
        // as disabled, so the cache holds every flag.
        updateFlags();
        Arrays.stream(FeatureFlag.values()).forEach(flag -> featureFlagStateCache.getStates().putIfAbsent(flag, false));

        // Read-only view over the live cache map, so later updateFlagState changes show through
        // it.
        return Collections.unmodifiableMap(featureFlagStateCache.getStates());
    }

    private void deleteRemovedFlags(List<FeatureFlagRecord> featureFlagRecords) {
        List<String> toDelete = featureFlagRecords.stream()
                .map(FeatureFlagRecord::identifier)
                .filter(Predicate.not(FeatureFlag::doesFlagExist))
                .toList();

        toDelete.forEach(featureFlagDataSource::deleteFlag);

        if (!toDelete.isEmpty()) {
            log.info("Removed {} feature flags", String.join(", ", toDelete));
        }
    }

    private void updateFlags() {
        List<FeatureFlag> flags = Arrays.stream(FeatureFlag.values())
                .toList();

        flags.forEach(featureFlagDataSource::updateFlag);

    }

    public void updateFlagState(FeatureFlag flag, boolean newState) {
        // Changes only the cache and writes nothing to the data source. The next load therefore
        // resets this flag to its stored state wherever a record exists.
        featureFlagStateCache.setEnabled(flag, newState);
    }

    private static final Log log = Log.getLogger(FeatureFlags.class.getName());

}
