/*
 * Presents feature flags as a String-to-Boolean map whose values are looked up live on each get.
 */
package com.sydalix.core.featureflag;

import com.sydalix.api.common.APIFeatureFlagsDto;
import com.sydalix.common.MapAdapter;
import com.sydalix.featureflag.FeatureFlag;

public class APIFeatureFlagsDtoImpl extends MapAdapter<String, Boolean> implements APIFeatureFlagsDto {

    /**
     * A key with no matching flag yields true, not null.
     */
    @Override
    public Boolean get(Object key) {
        return FeatureFlag.findFlag(key.toString()).map(FeatureFlag::isEnabled).orElse(true);
    }
}
