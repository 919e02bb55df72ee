package com.sydalix.common;

import java.util.Objects;

/**
 * A measure of distance between two numbers of the same type, where {@code lowerValue} is expected to be numerically
 * lower than {@code upperValue}.
 */
public final class Distance implements Comparable<Distance>
{
    /**
     * Stored as given, so each getter converts both bounds itself; a Long and an Integer of the
     * same value are kept distinct.
     */
    private final Number lowerValue;
    private final Number upperValue;

    private Distance(final Number lowerValue, final Number upperValue)
    {
        this.lowerValue = lowerValue;
        this.upperValue = upperValue;
    }

    /**
     * @return An integer distance.
     */
    public int getIntDistance()
    {
        // Each bound is truncated before subtracting, so Distance.of(1.9, 3.2) gives 2, not 1; int
        // subtraction can overflow for wide bounds.
        return upperValue.intValue() - lowerValue.intValue();
    }

    /**
     * @return A double distance.
     */
    public double getDoubleDistance()
    {
        return upperValue.doubleValue() - lowerValue.doubleValue();
    }

    /**
     * @return A long distance.
     */
    public long getLongDistance()
    {
        // Like the int form, fractions are dropped first; Distance.of(1.5, 2.5) gives 1.
        return upperValue.longValue() - lowerValue.longValue();
    }

    /**
     * @return A float distance.
     */
    public float getFloatDistance()
    {
        return upperValue.floatValue() - lowerValue.floatValue();
    }

    /**
     * Returns a new {@link Distance} object, which is used for measuring distances between two numeric bounds.
     * <p><b>Important:</b> {@code lowerValue} should be numerically lower than {@code upperValue} to ensure that the
     * value returned by the {@code getX} series of functions remains a positive value.
     * @param lowerValue The lower value of the distance.
     * @param upperValue The upper value of the distance. This should be higher than {@code lowerValue}.
     * @return A new {@link Distance} object.
     */
    public static Distance of(final Number lowerValue, final Number upperValue)
    {
        // Nulls fail here, so the getters and toString never see a null bound.
        Objects.requireNonNull(lowerValue, "Must supply a lower value");
        Objects.requireNonNull(upperValue, "Must supply an upper value");
        // Bounds are not ordered or checked, so a reversed pair yields a negative distance.
        return new Distance(lowerValue, upperValue);
    }

    @Override
    public int compareTo(final Distance o)
    {
        // Orders by span only, so 0-5 and 10-15 compare as equal while equals calls them
        // different.
        return Double.compare(this.getDoubleDistance(), o.getDoubleDistance());
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        final Distance distance = (Distance) o;
        // Compares boxed values with their own equals, so Integer 1 and Long 1 do not match.
        return Objects.equals(lowerValue, distance.lowerValue) && Objects.equals(upperValue, distance.upperValue);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(lowerValue, upperValue);
    }

    @Override
    public String toString()
    {
        return lowerValue.toString() + " - " + upperValue.toString();
    }
}
