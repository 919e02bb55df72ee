package com.sydalix.common.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public class NumberUtils {

    private static final String MSG_MUST_SUPPLY_VALUE = "Must supply a value";
    private static final String MSG_MINIMUM_BIGGER_THAN_MAXIMUM = "Minimum %s is bigger than maximum %s";

    /**
     * <summary>Generates a random integer with the full range of an integer.</summary>
     * <returns>A random integer between {@link Integer#MIN_VALUE} and {@link Integer#MAX_VALUE}.</returns>
     */
    public static int nextInt() {
        // Any int value can come back, negative ones included.
        return ThreadLocalRandom.current().nextInt();
    }

    /**
     * <summary>Generates a random double between 0.0 (inclusive) and 1.0 (exclusive).</summary>
     * <returns>A random double between 0.0 (inclusive) and 1.0 (exclusive).</returns>
     */
    public static double nextDouble() {
        return ThreadLocalRandom.current().nextDouble();
    }

    /**
     * <summary>Generates a random integer between 0 (inclusive) and a given maximum (exclusive).</summary>
     * <param name="bound">The maximum (exclusive) to limit the randomness.</param>
     * <returns>A random integer between 0 (inclusive) and a given maximum (exclusive).</returns>
     */
    public static int nextInt(int bound) {
        // bound must be positive, or ThreadLocalRandom throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(bound);
    }

    /**
     * <summary>Generates a random double between 0 (inclusive) and a given maximum (exclusive).</summary>
     * <param name="bound">The maximum (exclusive) to limit the randomness.</param>
     * <returns>A random double between 0 (inclusive) and a given maximum (exclusive).</returns>
     */
    public static double nextDouble(double bound) {
        // bound must be positive and finite, or ThreadLocalRandom throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextDouble(bound);
    }

    /**
     * <summary>Generates a random integer within the given range, inclusive.</summary>
     * <param name="minimum">The minimum random integer.</param>
     * <param name="maximum">The maximum random integer.</param>
     * <returns>A random integer.</returns>
     */
    public static int randomIntInRange(int minimum, int maximum) {
        // The +1 makes maximum reachable, because nextInt excludes its upper bound. For example,
        // (1, 6) passes (1, 7) and can return 6. minimum must not be above maximum.
        return ThreadLocalRandom.current().nextInt(minimum, maximum + 1);
    }

    /**
     * <summary>Generates a random double within the given range.</summary>
     * <param name="minimum">The minimum double (inclusive).</param>
     * <param name="maximum">The maximum double (exclusive).</param>
     * <returns>A random double.</returns>
     */
    public static double randomDoubleInRange(double minimum, double maximum) {
        // maximum is never returned. minimum must be below maximum, or ThreadLocalRandom throws.
        return ThreadLocalRandom.current().nextDouble(minimum, maximum);
    }

    /**
     * <summary>Generates a random float within the given range.</summary>
     * <param name="minimum">The minimum float (inclusive).</param>
     * <param name="maximum">The maximum float (exclusive).</param>
     * <returns>A random float.</returns>
     */
    public static float randomFloatInRange(float minimum, float maximum) {
        // maximum is never returned. minimum must be below maximum, or ThreadLocalRandom throws.
        return ThreadLocalRandom.current().nextFloat(minimum, maximum);
    }

    /**
     * <summary>Generates a random long within the given range.</summary>
     * <param name="minimum">The minimum long (inclusive).</param>
     * <param name="maximum">The maximum long (exclusive).</param>
     * <returns>A random long.</returns>
     */
    public static long randomLongInRange(long minimum, long maximum) {
        // Unlike randomIntInRange, maximum is excluded here, so (1, 6) never returns 6.
        return ThreadLocalRandom.current().nextLong(minimum, maximum);
    }

    /**
     * <summary>Generates a random float beteen 0.0 (inclusive) and 1.0 (exclusive).</summary>
     * <returns>A random float beteen 0.0 (inclusive) and 1.0 (exclusive).</returns>
     */
    public static float nextFloat() {
        return ThreadLocalRandom.current().nextFloat();
    }

    /**
     * <summary>Generates a random float beteen 0.0 (inclusive) and maximum (exclusive).</summary>
     * <param name="bound">The maximum (exclusive) to limit the randomness.</param>
     * <returns>A random float beteen 0.0 (inclusive) and maximum (exclusive).</returns>
     */
    public static float nextFloat(float bound) {
        // bound must be positive and finite, or ThreadLocalRandom throws.
        return ThreadLocalRandom.current().nextFloat(bound);
    }

    /**
     * <summary>Takes a collection of integers and averages them.</summary>
     * <param name="numbers">The integers to average.</param>
     * <returns>The averaged out value.</returns>
     */
    public static int averageInts(Collection<Integer> numbers) {
        // A null or empty collection gives 0 rather than throwing or dividing by zero.
        if (numbers == null || numbers.isEmpty()) {
            return 0;
        }
        int total = addIntegers(numbers);
        // Integer division truncates toward zero, so averaging 1 and 2 gives 1, not 1.5.
        return total / numbers.size();
    }

    /**
     * <summary>Takes a collection of doubles and averages them.</summary>
     * <param name="numbers">The doubles to average.</param>
     * <returns>The averaged out value.</returns>
     */
    public static double averageDoubles(Collection<Double> numbers) {
        if (numbers == null || numbers.isEmpty()) {
            return 0.0D;
        }
        double total = addDoubles(numbers);
        return total / numbers.size();
    }

    /**
     * <summary>Takes a collection of floats and averages them.</summary>
     * <param name="numbers">The floats to average.</param>
     * <returns>The averaged out value.</returns>
     */
    public static float averageFloats(Collection<Float> numbers) {
        // A null or empty collection gives 0 rather than NaN from a 0/0 division.
        if (numbers == null || numbers.isEmpty()) {
            return 0.0F;
        }
        float total = addFloats(numbers);
        return total / numbers.size();
    }

    /**
     * <summary>Takes a collection of longs and averages them.</summary>
     * <param name="numbers">The longs to average.</param>
     * <returns>The averaged out value.</returns>
     */
    public static long averageLongs(Collection<Long> numbers) {
        if (numbers == null || numbers.isEmpty()) {
            return 0L;
        }
        long total = addLongs(numbers);
        return total / numbers.size();
    }

    /**
     * <summary>Takes an array of integers and averages them.</summary>
     * <param name="numbers">The integers to average.</param>
     * <returns>The averaged out value.</returns>
     */
    public static int average(int... numbers) {
        // Only an empty array gives 0. A null array reference throws on .length.
        if (numbers.length == 0) {
            return 0;
        }
        int total = add(numbers);
        // Truncating division, so average(1, 2, 4) gives 7 / 3 = 2.
        return total / numbers.length;
    }

    /**
     * <summary>Takes an array of doubles and averages them.</summary>
     * <param name="numbers">The doubles to average.</param>
     * <returns>The averaged out value.</returns>
     */
    public static double average(double... numbers) {
        if (numbers.length == 0) {
            return 0.0D;
        }
        double total = add(numbers);
        return total / numbers.length;
    }

    /**
     * <summary>Takes an array of floats and averages them.</summary>
     * <param name="numbers">The floats to average.</param>
     * <returns>The averaged out value.</returns>
     */
    public static float average(float... numbers) {
        if (numbers.length == 0) {
            return 0.0F;
        }
        float total = add(numbers);
        return total / numbers.length;
    }

    /**
     * <summary>Takes an array of longs and averages them.</summary>
     * <param name="numbers">The longs to average.</param>
     * <returns>The averaged out value.</returns>
     */
    public static long average(long... numbers) {
        // A long sum can overflow silently before the division.
        if (numbers.length == 0) {
            return 0L;
        }
        long total = add(numbers);
        return total / numbers.length;
    }

    /**
     * <summary>Takes a collection of integers and gets the total.</summary>
     * <param name="numbers">The integers to add.</param>
     * <returns>The total.</returns>
     */
    public static int addIntegers(Collection<Integer> numbers) {
        // The result wraps silently if the total passes Integer.MAX_VALUE. A null element throws
        // NullPointerException during unboxing.
        return numbers.stream().reduce(Integer::sum).orElse(0);
    }

    /**
     * <summary>Takes a collection of doubles and gets the total.</summary>
     * <param name="numbers">The doubles to add.</param>
     * <returns>The total.</returns>
     */
    public static double addDoubles(Collection<Double> numbers) {
        // orElse covers the empty collection, so the result is 0.0 rather than an empty Optional.
        return numbers.stream().reduce(Double::sum).orElse(0.0);
    }

    /**
     * <summary>Takes a collection of floats and gets the total.</summary>
     * <param name="numbers">The floats to add.</param>
     * <returns>The total.</returns>
     */
    public static float addFloats(Collection<Float> numbers) {
        return numbers.stream().reduce(Float::sum).orElse(0.0F);
    }

    /**
     * <summary>Takes a collection of longs and gets the total.</summary>
     * <param name="numbers">The longs to add.</param>
     * <returns>The total.</returns>
     */
    public static long addLongs(Collection<Long> numbers) {
        return numbers.stream().reduce(Long::sum).orElse(0L);
    }

    /**
     * <summary>Takes an array of integers and gets the total.</summary>
     * <param name="numbers">The integers to add.</param>
     * <returns>The total.</returns>
     */
    public static int add(int... numbers) {
        int total = 0;
        for (int number : numbers) {
            // The total wraps silently on overflow, like any int addition.
            total += number;
        }
        return total;
    }

    /**
     * <summary>Takes an array of doubles and gets the total.</summary>
     * <param name="numbers">The doubles to add.</param>
     * <returns>The total.</returns>
     */
    public static double add(double... numbers) {
        double total = 0;
        for (double number : numbers) {
            total += number;
        }
        return total;
    }

    /**
     * <summary>Takes an array of floats and gets the total.</summary>
     * <param name="numbers">The floats to add.</param>
     * <returns>The total.</returns>
     */
    public static float add(float... numbers) {
        float total = 0.0F;
        for (float number : numbers) {
            total += number;
        }
        return total;
    }

    /**
     * <summary>Takes an array of longs and gets the total.</summary>
     * <param name="numbers">The longs to add.</param>
     * <returns>The total.</returns>
     */
    public static long add(long... numbers) {
        long total = 0;
        for (long number : numbers) {
            total += number;
        }
        return total;
    }

    /**
     * Tests a probability percentage.
     * @param probabilityPercentage The percentage of probability of this test, for example 75 = 75% chance.
     * @return True if the probability was matched.
     */
    public static boolean testProbability(int probabilityPercentage) {
        // The roll is 0..99, so 75 succeeds for rolls 0..74, which is 75 of 100 outcomes. Any
        // value of 0 or less never succeeds, and 100 or more always does.
        int random = NumberUtils.nextInt(100);
        return random < probabilityPercentage;
    }

    /**
     * Tests a probability percentage.
     * @param probabilityPercentage The percentage of probability of this test, for example 75 = 75% chance.
     * @return True if the probability was matched.
     */
    public static boolean testProbability(float probabilityPercentage) {
        // The roll is in [0, 100), so fractional chances such as 12.5 work too.
        float random = NumberUtils.nextFloat(100);
        return random < probabilityPercentage;
    }

    /**
     * Tests a probability percentage.
     * @param probabilityPercentage The percentage of probability of this test, for example 75 = 75% chance.
     * @return True if the probability was matched.
     */
    public static boolean testProbability(double probabilityPercentage) {
        double random = NumberUtils.nextDouble(100);
        return random < probabilityPercentage;
    }

    /**
     * <summary>Determines if a double is a whole number.</summary>
     * @param number The number to check.
     * @return True if number is a whole number.
     */
    public static boolean isWholeNumber(double number) {
        // NaN and the infinities give NaN here, so they are not counted as whole numbers.
        return (number % 1.0) == 0.0;
    }

    /**
     * <summary>Checks if a string is numeric.</summary>
     * @param string The string to check.
     * @return True if the string is a double.
     */
    public static boolean isNumeric(String string) {
        try {
            // parseDouble also accepts forms such as "NaN", "Infinity", "1e3" and surrounding
            // whitespace, so these count as numeric. A null string throws NullPointerException,
            // which is not caught here.
            Double.parseDouble(string);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * <summary>Ensures a value is within a given range.</summary>
     * @param value The value you wish to keep within these values.
     * @param minimum The minimum, or keep passing as null.
     * @param maximum The maximum, or keep passing as null.
     * @return The final value, modified if required.
     */
    public static Integer keepWithinRange(Integer value, Integer minimum, Integer maximum) {
        // Only value is required. A null bound means no limit on that side.
        Objects.requireNonNull(value, MSG_MUST_SUPPLY_VALUE);
        minimum = minimum != null ? minimum : Integer.MIN_VALUE;
        maximum = maximum != null ? maximum : Integer.MAX_VALUE;
        // The check runs after the defaults are applied, so one null bound can never trigger it.
        if (maximum < minimum) {
            throw new IllegalArgumentException(String.format(MSG_MINIMUM_BIGGER_THAN_MAXIMUM, minimum, maximum));
        }
        // Clamp. For example, value 15 with range 0..10 gives 10, and -3 gives 0.
        return Math.min(Math.max(value, minimum), maximum);
    }

    /**
     * <summary>Ensures a value is within a given range.</summary>
     * @param value The value you wish to keep within these values.
     * @param minimum The minimum, or keep passing as null.
     * @param maximum The maximum, or keep passing as null.
     * @return The final value, modified if required.
     */
    public static Float keepWithinRange(Float value, Float minimum, Float maximum) {
        Objects.requireNonNull(value, MSG_MUST_SUPPLY_VALUE);
        // -Float.MAX_VALUE is the most negative finite float. Float.MIN_VALUE is the smallest
        // positive float, so it cannot serve as a lower default.
        minimum = minimum != null ? minimum : -Float.MAX_VALUE;
        maximum = maximum != null ? maximum : Float.MAX_VALUE;
        if (maximum < minimum) {
            throw new IllegalArgumentException(String.format(MSG_MINIMUM_BIGGER_THAN_MAXIMUM, minimum, maximum));
        }
        return Math.min(Math.max(value, minimum), maximum);
    }

    /**
     * <summary>Ensures a value is within a given range.</summary>
     * @param value The value you wish to keep within these values.
     * @param minimum The minimum, or keep passing as null.
     * @param maximum The maximum, or keep passing as null.
     * @return The final value, modified if required.
     */
    public static Double keepWithinRange(Double value, Double minimum, Double maximum) {
        Objects.requireNonNull(value, MSG_MUST_SUPPLY_VALUE);
        // -Double.MAX_VALUE is used for the same reason: Double.MIN_VALUE is positive.
        minimum = minimum != null ? minimum : -Double.MAX_VALUE;
        maximum = maximum != null ? maximum : Double.MAX_VALUE;
        if (maximum < minimum) {
            throw new IllegalArgumentException(String.format(MSG_MINIMUM_BIGGER_THAN_MAXIMUM, minimum, maximum));
        }
        return Math.min(Math.max(value, minimum), maximum);
    }

    /**
     * <summary>Ensures a value is within a given range.</summary>
     * @param value The value you wish to keep within these values.
     * @param minimum The minimum, or keep passing as null.
     * @param maximum The maximum, or keep passing as null.
     * @return The final value, modified if required.
     */
    public static Long keepWithinRange(Long value, Long minimum, Long maximum) {
        Objects.requireNonNull(value, MSG_MUST_SUPPLY_VALUE);
        minimum = minimum != null ? minimum : Long.MIN_VALUE;
        maximum = maximum != null ? maximum : Long.MAX_VALUE;
        if (maximum < minimum) {
            throw new IllegalArgumentException(String.format(MSG_MINIMUM_BIGGER_THAN_MAXIMUM, minimum, maximum));
        }
        return Math.min(Math.max(value, minimum), maximum);
    }

    /**
     * @param value The values to get the minimum of.
     * @return The minimum value.
     */
    public static Integer min(int... value) {
        // An empty argument list throws NoSuchElementException.
        return Arrays.stream(value)
                .min()
                .orElseThrow();
    }

    /**
     * @param value The values to get the minimum of.
     * @return The minimum value.
     */
    public static Double min(double... value) {
        return Arrays.stream(value)
                .min()
                .orElseThrow();
    }

    /**
     * @param value The values to get the minimum of.
     * @return The minimum value.
     */
    public static Long min(long... value) {
        return Arrays.stream(value)
                .min()
                .orElseThrow();
    }

    /**
     * @param value The values to get the maximum of.
     * @return The maximum value.
     */
    public static Integer max(int... value) {
        // An empty argument list throws NoSuchElementException.
        return Arrays.stream(value)
                .max()
                .orElseThrow();
    }

    /**
     * @param value The values to get the maximum of.
     * @return The maximum value.
     */
    public static Double max(double... value) {
        return Arrays.stream(value)
                .max()
                .orElseThrow();
    }

    /**
     * @param value The values to get the maximum of.
     * @return The maximum value.
     */
    public static Long max(long... value) {
        return Arrays.stream(value)
                .max()
                .orElseThrow();
    }

    /**
     * Static helpers only, so the class is never instantiated.
     */
    private NumberUtils() {
        // This should not be initialised.
    }

}
