package com.sydalix.common;

import java.util.Objects;

/**
 * A range of values, inclusive.
 *
 * Must be comparable.
 *
 * @param <T>   Type of value being compared.
 */
public final class Range<T extends Comparable<T>> {

    private final T lowerBound;
    private final T upperBound;

    private static final String STR_MUST_SUPPLY_VALUE = "Must supply a value";
    private static final String STR_NO_LOWER_BOUND = "Range does not have a lower bound";
    private static final String STR_NO_UPPER_BOUND = "Range does not have an upper bound";

    private Range(T lowerBound, T upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /**
     * Gets the lower bound of the range.
     *
     * @return  Lower bound of the range or null if there is none.
     */
    public T getLowerBound() {
        return lowerBound;
    }

    /**
     * Gets the upper bound of the range.
     *
     * @return  Upper bound of the range or null if there is none.
     */
    public T getUpperBound() {
        return upperBound;
    }

    /**
     * Checks whether or not the supplied value is within the range, inclusive.
     *
     * @param value     Value to check.
     * @return          True if it is or false if it isn't.
     */
    public boolean containsValueWithin(T value) {
        Objects.requireNonNull(value, STR_MUST_SUPPLY_VALUE);
        // A null bound imposes no limit on that side; both comparisons include equality, so a
        // value equal to a bound is inside.
        return (lowerBound == null || lowerBound.compareTo(value) <= 0)
                && (upperBound == null || upperBound.compareTo(value) >= 0);
    }

    /**
     * Checks if a value is below the lower bound of the range.
     *
     * @param value     Value to check.
     * @return          True if it is or false if it isn't.
     */
    public boolean valueBelowRange(T value) {
        Objects.requireNonNull(value, STR_MUST_SUPPLY_VALUE);
        // Throws a NullPointerException when there is no lower bound, rather than returning false.
        Objects.requireNonNull(lowerBound, STR_NO_LOWER_BOUND);

        return value.compareTo(lowerBound) < 0;
    }

    /**
     * Checks if a value is above the upper bound of the range.
     *
     * @param value     Value to check.
     * @return          True if it is or false if it isn't.
     */
    public boolean valueAboveRange(T value) {
        Objects.requireNonNull(value, STR_MUST_SUPPLY_VALUE);
        // Throws a NullPointerException when there is no upper bound, rather than returning false.
        Objects.requireNonNull(upperBound, STR_NO_UPPER_BOUND);

        return value.compareTo(upperBound) > 0;
    }

    public Distance getDistance() {
        // Both bounds must be Numbers, so an open range with a null bound also throws.
        if (lowerBound instanceof Number lowerBoundNumber && upperBound instanceof Number upperBoundNumber) {
            return Distance.of(lowerBoundNumber, upperBoundNumber);
        } else {
            throw new IllegalArgumentException("Can only get the distance of a numerical range");
        }
    }

    /**
     * Creates a range with a specified lower and upper bound.
     *
     * One or both bounds may be null to make the it open in that direction.
     *
     * @param lowerBound    Lower bound value or null for no bound.
     * @param upperBound    Upper bound value or null for no bound.
     * @param <T>           Type of value being compared.
     * @return              Created range.
     */
    public static <T extends Comparable<T>> Range<T> of(T lowerBound, T upperBound) {
        ensureBoundsAreValid(lowerBound, upperBound);
        return new Range<>(lowerBound, upperBound);
    }

    private static <T extends Comparable<T>> void ensureBoundsAreValid(T lowerBound, T upperBound) {
        // Open ranges skip the ordering check; a range with equal bounds, such as of(5, 5), is
        // allowed.
        if (lowerBound == null || upperBound == null) {
            return;
        }
        if (lowerBound.compareTo(upperBound) > 0) {
            throw new IllegalArgumentException(String.format("Lower bound value %s cannot be greater than upper bound value %s", lowerBound, upperBound));
        }
    }
}
