package com.sydalix.common.util;

/**
 * <summary>Performs math for percentages.</summary>
 */
public class PercentageUtils {

    /**
     * <summary>Increases a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to increase the value by.</param>
     * @return The original number increased by a percentage.
     */
    public static int increaseByPercentage(int value, int percentage) {
        // The percentage part is truncated before it is added. For example, 7 increased by 50
        // percent gives 7 + 3 = 10.
        return value + of(value, percentage);
    }

    /**
     * <summary>Increases a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to increase the value by.</param>
     * @return The original number increased by a percentage.
     */
    public static double increaseByPercentage(double value, int percentage) {
        return value + of(value, percentage);
    }

    /**
     * <summary>Increases a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to increase the value by.</param>
     * @return The original number increased by a percentage.
     */
    public static long increaseByPercentage(long value, int percentage) {
        return value + of(value, percentage);
    }

    /**
     * <summary>Increases a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to increase the value by.</param>
     * @return The original number increased by a percentage.
     */
    public static float increaseByPercentage(float value, int percentage) {
        return value + of(value, percentage);
    }

    /**
     * <summary>Increases a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to increase the value by.</param>
     * @return The original number increased by a percentage.
     */
    public static int increaseByPercentage(int value, double percentage) {
        // The fractional percentage is applied in double arithmetic, then truncated to int inside
        // of().
        return value + of(value, percentage);
    }

    /**
     * <summary>Increases a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to increase the value by.</param>
     * @return The original number increased by a percentage.
     */
    public static double increaseByPercentage(double value, double percentage) {
        return value + of(value, percentage);
    }

    /**
     * <summary>Increases a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to increase the value by.</param>
     * @return The original number increased by a percentage.
     */
    public static long increaseByPercentage(long value, double percentage) {
        return value + of(value, percentage);
    }

    /**
     * <summary>Increases a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to increase the value by.</param>
     * @return The original number increased by a percentage.
     */
    public static float increaseByPercentage(float value, double percentage) {
        return value + of(value, percentage);
    }

    /**
     * <summary>Decrease a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to decrease the value by.</param>
     * @return The original number decreased by a percentage.
     */
    public static int decreaseByPercentage(int value, int percentage) {
        // 7 decreased by 50 percent gives 7 - 3 = 4, because of() truncates 3.5 to 3.
        return value - of(value, percentage);
    }

    /**
     * <summary>Decrease a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to decrease the value by.</param>
     * @return The original number decreased by a percentage.
     */
    public static double decreaseByPercentage(double value, int percentage) {
        return value - of(value, percentage);
    }

    /**
     * <summary>Decrease a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to decrease the value by.</param>
     * @return The original number decreased by a percentage.
     */
    public static long decreaseByPercentage(long value, int percentage) {
        return value - of(value, percentage);
    }

    /**
     * <summary>Decrease a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to decrease the value by.</param>
     * @return The original number decreased by a percentage.
     */
    public static float decreaseByPercentage(float value, int percentage) {
        return value - of(value, percentage);
    }

    /**
     * <summary>Decrease a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to decrease the value by.</param>
     * @return The original number decreased by a percentage.
     */
    public static int decreaseByPercentage(int value, double percentage) {
        return value - of(value, percentage);
    }

    /**
     * <summary>Decrease a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to decrease the value by.</param>
     * @return The original number decreased by a percentage.
     */
    public static double decreaseByPercentage(double value, double percentage) {
        return value - of(value, percentage);
    }

    /**
     * <summary>Decrease a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to decrease the value by.</param>
     * @return The original number decreased by a percentage.
     */
    public static long decreaseByPercentage(long value, double percentage) {
        return value - of(value, percentage);
    }

    /**
     * <summary>Decrease a given number by a percentage.</summary>
     * <param name="value">The value.</param>
     * <param name="percentage">The percentage to decrease the value by.</param>
     * @return The original number decreased by a percentage.
     */
    public static float decreaseByPercentage(float value, double percentage) {
        return value - of(value, percentage);
    }

    /**
     * <summary>Finds a percentage of an integer..</summary>
     * <param name="value">The value to find the percent.</param>
     * <param name="percentage">The percentage required.</param>
     * @return The percentage.
     */
    public static int of(int value, int percentage) {
        // Division by 100.0 forces floating-point arithmetic. Integer division would make any
        // percentage under 100 become 0. The cast truncates toward zero, so of(7, 50) is 3 and
        // of(-7, 50) is -3.
        return (int) (value * (percentage / 100.0));
    }

    /**
     * <summary>Finds a percentage of an double.</summary>
     * <param name="value">The value to find the percent.</param>
     * <param name="percentage">The percentage required.</param>
     * @return The percentage.
     */
    public static double of(double value, int percentage) {
        return value * (percentage / 100.0);
    }

    /**
     * <summary>Finds a percentage of an long.</summary>
     * <param name="value">The value to find the percent.</param>
     * <param name="percentage">The percentage required.</param>
     * @return The percentage.
     */
    public static long of(long value, int percentage) {
        // The long is widened to double, so values beyond 2^53 can lose precision before the cast
        // back.
        return (long) (value * (percentage / 100.0));
    }

    /**
     * <summary>Finds a percentage of an float.</summary>
     * <param name="value">The value to find the percent.</param>
     * <param name="percentage">The percentage required.</param>
     * @return The percentage.
     */
    public static float of(float value, int percentage) {
        // The calculation runs in double and is narrowed to float only at the end.
        return (float) (value * (percentage / 100.0));
    }

    /**
     * <summary>Finds a percentage of an integer..</summary>
     * <param name="value">The value to find the percent.</param>
     * <param name="percentage">The percentage required.</param>
     * @return The percentage.
     */
    public static int of(int value, double percentage) {
        return (int) (value * (percentage / 100.0));
    }

    /**
     * <summary>Finds a percentage of an double.</summary>
     * <param name="value">The value to find the percent.</param>
     * <param name="percentage">The percentage required.</param>
     * @return The percentage.
     */
    public static double of(double value, double percentage) {
        return value * (percentage / 100.0);
    }

    /**
     * <summary>Finds a percentage of an long.</summary>
     * <param name="value">The value to find the percent.</param>
     * <param name="percentage">The percentage required.</param>
     * @return The percentage.
     */
    public static long of(long value, double percentage) {
        return (long) (value * (percentage / 100.0));
    }

    /**
     * <summary>Finds a percentage of an float.</summary>
     * <param name="value">The value to find the percent.</param>
     * <param name="percentage">The percentage required.</param>
     * @return The percentage.
     */
    public static float of(float value, double percentage) {
        return (float) (value * (percentage / 100.0));
    }

    private PercentageUtils() {
        // This class should not be initialised.
    }

}
