package com.sydalix.core.horse.gait;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Single shared registry of sub-gaits, keyed by their Gait constant.
 */
public class HorseGaitCache {

    private static final HorseGaitCache INSTANCE = new HorseGaitCache();

    public static HorseGaitCache getInstance() {
        return INSTANCE;
    }

    private HorseGaitCache() {}

    /**
     * EnumMap iterates in Gait declaration order, so getAll follows that order.
     */
    private final Map<Gait, HorseSubGait> subGaits = new EnumMap<>(Gait.class);

    /**
     * Register a HorseSubGait into the cache under its gait type.
     * <br><br>
     * There can only be one gait registered per key. If multiple are added the
     * last one in will be whichever is used. No error is thrown.
     * @param subGait The subGait to be registered.
     */
    void add(HorseSubGait subGait) {
        subGaits.put(subGait.getGaitType(), subGait);
    }

    public HorseSubGait findByGaitType(Gait gait) {
        // Returns null for a gait that was never registered.
        return subGaits.get(gait);
    }

    public List<HorseSubGait> getAll() {
        // Returns a copy, so later add calls do not change a list already handed out.
        return subGaits.values().stream().toList();
    }
}
