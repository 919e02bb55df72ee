/*
 * Exposes a horse's current status as a single string.
 */
package com.sydalix.api.common;

public interface APIHorseStatusDto {
    String getCurrent();
}
