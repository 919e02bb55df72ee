/*
 * Interpolated provision scale size and hours for one horse's age.
 */
package com.sydalix.core.agesetting;

public record ProvisionScaleAge(double size, double hours) { }
