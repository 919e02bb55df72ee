package com.sydalix.common.genetic;

import java.util.concurrent.ThreadLocalRandom;

/**
 * A genetic trait made of two values, one inherited from each parent.
 * <p>
 * See {@link NumericalGeneticValue} for a numeric implementation.
 *
 * @param <T> The type of value.
 */
public abstract class GeneticValue<T> {
    /**
     * Which of the two values is stored as lower and which as upper depends only on argument
     * order; nothing here orders them.
     */
    private final T lowerValue;
    private final T upperValue;

    GeneticValue(T lowerValue, T upperValue) {
        this.lowerValue = lowerValue;
        this.upperValue = upperValue;
    }

    /**
     * Creates a value from one randomly picked value of each parent.
     *
     * @param mother the mother we're based on
     * @param father the father we're based on
     */
    GeneticValue(GeneticValue<T> mother, GeneticValue<T> father) {
        // Each parent contributes one of its two values by coin flip, so the child's pair can
        // repeat a single parent value from both sides.
        this(mother.pickRandom(), father.pickRandom());
    }

    public final T getLowerValue() {
        return lowerValue;
    }

    public final T getUpperValue() {
        return upperValue;
    }

    /**
     * This is a coinflip to determine which value to pick for genetic computation
     *
     * @return either the lower or the upper value, at random.
     */
    public final T pickRandom() {
        // Each call flips a fresh coin, so two calls on the same value may return different sides.
        return ThreadLocalRandom.current().nextBoolean() ? getLowerValue() : getUpperValue();
    }
}
