/*
 * Map of gait to accumulated time in which a missing gait reads as Duration.ZERO instead of null.
 */
package com.sydalix.core.horse.ride;

import com.sydalix.core.horse.gait.HorseSubGait;

import java.time.Duration;
import java.util.HashMap;

public class HorseGaitTimes extends HashMap<HorseSubGait,Duration> {
    @Override
    public Duration get(Object key) {
        Duration time = super.get(key);
        return time != null ? time : Duration.ZERO;
    }
}
