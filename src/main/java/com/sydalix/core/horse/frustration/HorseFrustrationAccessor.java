/*
 * Holds a horse's frustration as a float kept between 0 and 1, updated atomically so that
 * concurrent increments and decrements do not lose changes. On each active tick, once at least 5
 * seconds have passed since the last reduction, frustration decays by 0.01.
 */
package com.sydalix.core.horse.frustration;

import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.util.concurrent.atomic.AtomicReference;

public class HorseFrustrationAccessor extends AbstractHorseAccessor {

    private final AtomicReference<Float> value;
    private long lastReduction;

    public HorseFrustrationAccessor(EQHorse horse) {
        super(horse);
        value = new AtomicReference<>(0f);
        lastReduction = 0;
    }

    @Override
    public void activeTick() {
        if (DateUtils.secondsSince(lastReduction) < 5) return;

        decrement(0.01f);
        lastReduction = System.currentTimeMillis();
    }

    public float getValue() {
        return value.get();
    }

    public void increment(float amount) {
        // Starting at 0.95, increment(0.1) clamps to 1.0 rather than 1.05; decrement clamps at 0
        // the same way.
        value.accumulateAndGet(amount, (current, toAdd) -> Math.min(current + toAdd, 1f));
    }

    public void decrement(float amount) {
        value.accumulateAndGet(amount, (current, toAdd) -> Math.max(current - toAdd, 0f));
    }

    public void setValue(float value) {
        value = NumberUtils.keepWithinRange(value, 0f, 1f);
        this.value.set(value);
    }
}
