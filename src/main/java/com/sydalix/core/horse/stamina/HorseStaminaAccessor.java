/*
 * Tracks a horse's current stamina points in memory and updates them on each active tick while the
 * stamina feature flag is on. Each tick looks up a per-tick offset keyed by the current gait's
 * speed in blocks per second, adds it, and clamps the sum between zero and the current maximum.
 * The per-gait offsets come from HorseStaminaOffsetPerTickSession through a CachedValue, and
 * points start at the full maximum on the first tick.
 */
package com.sydalix.core.horse.stamina;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.HorseGaitCache;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.featureflag.FeatureFlag;

import java.util.HashMap;
import java.util.Map;

public class HorseStaminaAccessor extends AbstractHorseAccessor {

    @Service
    private static HorseMaximumStaminaSession horseMaximumStaminaSession;

    @Service
    private static HorseStaminaOffsetPerTickSession horseStaminaOffsetPerTickSession;

    private static final HorseGaitCache horseGaitCache = HorseGaitCache.getInstance();

    /**
     * Gaits are keyed by their blocks-per-second value, so two gaits with the same speed share one
     * entry, and the one put last wins.
     */
    private final CachedValue<Map<Float, Long>> staminaOffsetPerGaitMap = new CachedValue<>(this::getOffsetPerGaits, 30);

    private Long value = null;

    public HorseStaminaAccessor(final EQHorse horse) {
        super(horse);
    }

    @Override
    public void activeTick() {
        if (FeatureFlag.STAMINA.isEnabled()) {
            // The horse starts full on its first tick rather than at zero.
            if (value == null) {
                value = getCurrentMaximum();
            }

            Long amount = staminaOffsetPerGaitMap.get().get(horse.getGait().getCurrentGait().getBlocksPerSecond());

            long newValue = value + amount;

            // Example: 40 points with an offset of -6 and a maximum of 100 gives 34, while an
            // offset of +70 gives 110, clamped to 100.
            value = NumberUtils.keepWithinRange(newValue, 0L, getCurrentMaximum());
        }
    }

    public long getPoints() {
        return value != null ? value : 0L;
    }

    public float getValue() {
        if (FeatureFlag.STAMINA.isDisabled()) {
            // With the feature off, stamina always reads as full.
            return 1;
        }
        long points = getPoints();
        long maximumPoints = getCurrentMaximum();

        // This is the ratio of points to maximum, so 25 of 100 gives 0.25, and getPercentage turns
        // that into 25.0.
        return ((float)points / (float)maximumPoints);
    }

    public double getPercentage() {
        return getValue() * 100;
    }

    public long getCurrentMaximum() {
        return horseMaximumStaminaSession.getMaximumStamina(horse);
    }

    public long getBaseMaximum() {
        return horse.getBaseMaximumStamina().getValue().longValue();
    }

    private Map<Float, Long> getOffsetPerGaits() {
        Map<Float, Long> map = new HashMap<>();
        for (HorseSubGait gait : horseGaitCache.getAll()) {
            long gaitValue = horseStaminaOffsetPerTickSession.getStaminaOffsetPerTickForGait(horse, gait);
            map.put(gait.getBlocksPerSecond(), gaitValue);
        }
        return map;
    }
}
