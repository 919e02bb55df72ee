/*
 * Stored flag row whose identifier is matched against FeatureFlag constant names.
 */
package com.sydalix.featureflag;

public record FeatureFlagRecord(String identifier, String name, String description, boolean state) {
}
