/*
 * Storage contract that FeatureFlags.load reads, writes back to and prunes.
 */
package com.sydalix.featureflag;

import java.util.List;

public interface FeatureFlagDataSource {

    List<FeatureFlagRecord> getAllFeatureFlags();

    void updateFlag(FeatureFlag flag);

    void deleteFlag(String identifier);
}
