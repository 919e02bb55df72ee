/*
 * Converts between centimetres and inches at 2.54 cm per inch, in either direction, without
 * rounding.
 */
package com.sydalix.common.util;

public class LengthUtil {

    private static final double CM_PER_INCH = 2.54d;

    public static double cmToInch(double cm) {
        return cm / CM_PER_INCH;
    }

    public static double inchToCm(double inches) {
        return inches * CM_PER_INCH;
    }

    private LengthUtil() {
    }
}
