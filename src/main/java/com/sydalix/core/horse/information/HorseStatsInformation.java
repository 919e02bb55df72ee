package com.sydalix.core.horse.information;

import com.sydalix.core.horse.stats.HorseStat;

/**
 * Speeds and jump keep raw stat objects; personality values are already scaled to 0-100.
 */
public record HorseStatsInformation(
        HorseStat walkSpeed,
        HorseStat trotSpeed,
        HorseStat canterSpeed,
        HorseStat gallopSpeed,
        HorseStat jumpPower,
        long baseMaximumStamina,
        long currentMaximumStamina,
        double intelligence,
        double memory,
        double aggression, // out of 100, with decimals
        double appetite, // out of 100, with decimals
        double obedience, // out of 100, with decimals
        double restlessness, // out of 100, with decimals
        double spookiness, // out of 100, with decimals
        double frustration, // out of 100, with decimals
        double stress // out of 100, with decimals
) {
}
