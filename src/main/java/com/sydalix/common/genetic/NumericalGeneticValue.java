package com.sydalix.common.genetic;

public class NumericalGeneticValue extends GeneticValue<Number> {
    private final Number value;

    public NumericalGeneticValue(Number value1, Number value2) {
        super(value1, value2);
        // The expressed value is the mean of both inherited values as a double, so an int pair
        // like 3 and 4 gives 3.5.
        this.value = ((value1.doubleValue() + value2.doubleValue()) / 2d);
    }

    /**
     * Creates a value from one randomly picked value of each parent.
     *
     * @param mother the mother we're based on
     * @param father the father we're based on
     */
    public NumericalGeneticValue(NumericalGeneticValue mother, NumericalGeneticValue father) {
        // Delegates to the Number constructor, so the child's mean is recomputed from the two
        // picked values.
        this(mother.pickRandom(), father.pickRandom());
    }

    public Number getValue() {
        return value;
    }

    @Override
    public String toString() {
        return getValue() + "";
    }

    /**
     * The stored pair spans half to one and a half times the given value, with the value itself as
     * their mean: 10 gives 5 and 15.
     */
    public static NumericalGeneticValue create(float value) {
        float lower = value / 2f;
        float upper = value * 2f - lower;
        return new NumericalGeneticValue(lower, upper);
    }

    public static NumericalGeneticValue create(int value) {
        // Integer division truncates the lower one and the upper one makes up for it, so 5 gives
        // 2 and 8 with mean 5.0.
        int lower = value / 2;
        int upper = value * 2 - lower;
        return new NumericalGeneticValue(lower, upper);
    }

    public static NumericalGeneticValue create(double value) {
        double lower = value / 2f;
        double upper = value * 2f - lower;
        return new NumericalGeneticValue(lower, upper);
    }
}
