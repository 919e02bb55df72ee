/*
 * Computes a horse's speed and jump as base and current stat pairs.
 */
package com.sydalix.core.horse.stats;

import com.sydalix.core.horse.EQHorse;

public interface HorseStatsSession {
    HorseStat getHorsesSpeed(EQHorse horse, float baseSpeedStat);
    HorseStat getHorsesJump(EQHorse horse);
}
