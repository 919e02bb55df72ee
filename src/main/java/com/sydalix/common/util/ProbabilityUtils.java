package com.sydalix.common.util;

/**
 * <summary>Utilities for probability and randomness.</summary>
 */
public class ProbabilityUtils {

    /**
     * <summary>Tests a percentage to see if it is in the range of random chance.</summary>
     * <param name="percentage">The percentage to test.</param>
     * @return True if matched.
     */
    public static boolean testPercentageProbability(int percentage) {
        // Values of 0 or less never succeed, and values of 100 or more always succeed, without
        // drawing a random number.
        if (percentage <= 0) {
            return false;
        }
        if (percentage >= 100) {
            return true;
        }
        // The roll is 0..99, so a percentage of 30 succeeds on rolls 0..29.
        int random = NumberUtils.nextInt(100);
        return random < percentage;
    }

    /**
     * <summary>Tests a percentage to see if it is in the range of random chance.</summary>
     * <param name="percentage">The percentage to test.</param>
     * @return True if matched.
     */
    public static boolean testPercentageProbability(double percentage) {
        if (percentage <= 0) {
            return false;
        }
        if (percentage >= 100) {
            return true;
        }
        // The roll is in [0, 100), so 0.5 gives a half-percent chance.
        double random = NumberUtils.nextDouble(100);
        return random < percentage;
    }

    private ProbabilityUtils() {
        // This should not be initialised.
    }

}
