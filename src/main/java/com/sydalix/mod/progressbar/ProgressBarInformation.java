/*
 * Groups an XP change, a nullable percentage through the rank, and the rank colour.
 */
package com.sydalix.mod.progressbar;

import com.sydalix.common.Argb;

public record ProgressBarInformation(int xpChangeAmount,
                                     Integer percentageThroughCurrentRank,
                                     Argb rankColor) {
}
