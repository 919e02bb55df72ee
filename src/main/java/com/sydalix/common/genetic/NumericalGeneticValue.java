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
     * The stored pair spans half to double the given value but their mean is not the value itself:
     * 10 gives 5 and 20, with mean 12.5.
     */
    public static NumericalGeneticValue create(float value) {
        float lower = value / 2f;
        float upper = value * 2f;
        return new NumericalGeneticValue(lower, upper);
    }

    public static NumericalGeneticValue create(int value) {
        // Integer division truncates, so 5 gives lower 2, upper 10 and mean 6.0.
        int lower = value / 2;
        int upper = value * 2;
        return new NumericalGeneticValue(lower, upper);
    }

    public static NumericalGeneticValue create(double value) {
        double lower = value / 2f;
        double upper = value * 2f;
        return new NumericalGeneticValue(lower, upper);
    }
}
