/*
 * Holds a season's slot number counted from the epoch, together with the type Seasons derives from
 * that slot.
 */
package com.sydalix.common.season;

public record SeasonMeta(int seasonIndex, SeasonType type) {}
