/*
 * One collectable, with times found and durations since the first and last find.
 */
package com.sydalix.api.common;

public interface APIPlayerCollectableDto {
    APICollectableDto getCollectable();

    int getTimesFound();

    APIDurationDto getDurationSinceLastFound();
    APIDurationDto getDurationSinceFirstFound();
}
