/*
 * Carries a player's trust points with a horse, the level they fall in and that level's
 * configuration.
 */
package com.sydalix.core.horse.trust;

import com.sydalix.common.HorsePlayerTrustLevel;
import com.sydalix.core.trust.level.TrustLevelConfig;

public record HorsePlayerTrustInfo(
    int points,
    HorsePlayerTrustLevel level,
    TrustLevelConfig config
) {}
