package com.sydalix.core.horse.speed;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.HorseGaitCache;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.stats.HorseStat;
import com.sydalix.core.horse.stats.HorseStatsSession;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Speed stats are keyed by a gait's blocks per second, not by the gait itself.
 */
public class HorseSpeedAccessor extends AbstractHorseAccessor {

    @Service private static HorseStatsSession horseStatsSession;
    private static final HorseGaitCache horseGaitCache = HorseGaitCache.getInstance();

    /**
     * The whole table of speed stats is rebuilt at most once a minute; until then every getter
     * reads the same snapshot.
     */
    private final CachedValue<Map<Float, HorseStat>> statsForGaits =
        new CachedValue<>(this::getStatsForGaits, Duration.ofMinutes(1));

    public HorseSpeedAccessor(EQHorse horse) {
        super(horse);
    }

    /**
     * Get the speed stat of the horse at the provided gait
     *
     * @param gait The gait to get the speed stat for
     * @return The horse's cached speed stat for the gait's blocks per second
     */
    public HorseStat getStat(HorseSubGait gait) {
        // Lookup is by the float speed, so two sub-gaits with the same blocks per second share one
        // stat. A speed missing from the gait cache when the table was built gives null, and the
        // getters below would then throw.
        return statsForGaits.get().get(gait.getBlocksPerSecond());
    }

    /**
     * Get the value of the gait
     *
     * @param gait The gait to get value for
     * @return The current gait value
     * @see HorseStat#value()
     */
    public float getValue(HorseSubGait gait) {
        return getStat(gait).value();
    }

    /**
     * Get the base value of the gait
     *
     * @param gait The gait to get base value for
     * @return The current gait base value
     * @see HorseStat#baseValue()
     */
    public float getBaseValue(HorseSubGait gait) {
        return getStat(gait).baseValue();
    }

    /**
     * Get the impairment factor of the gait
     *
     * @param gait The gait to get impairment factor for
     * @return The current gait impairment factor
     * @see HorseStat#getImpairmentFactor()
     */
    public float getImpairmentFactor(HorseSubGait gait) {
        return getStat(gait).getImpairmentFactor();
    }

    /**
     * Builds the stat for every known sub-gait in one pass, called only through the cache.
     */
    private Map<Float, HorseStat> getStatsForGaits() {
        Map<Float, HorseStat> statsForGait = new HashMap<>();
        for (HorseSubGait gait : horseGaitCache.getAll()) {
            float blocksPerSecond = gait.getBlocksPerSecond();
            HorseStat stat = horseStatsSession.getHorsesSpeed(horse, blocksPerSecond);
            // If two gaits share a speed, the later one overwrites the earlier, which is harmless
            // because the stat depends only on the speed.
            statsForGait.put(blocksPerSecond, stat);
        }
        return statsForGait;
    }

}
