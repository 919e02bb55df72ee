/*
 * Map from each feature flag key to its Boolean on or off value.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIFeatureFlagsDto extends Map<String, Boolean> {
}
