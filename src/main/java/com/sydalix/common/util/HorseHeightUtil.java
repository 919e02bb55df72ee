package com.sydalix.common.util;

/**
 * Conversion between a horse height in meters and a model scale.
 */
public class HorseHeightUtil {

  /**
   * Converts a target horse height (provided in meters) into the scaling which must be applied to
   * achieve that height, assuming the base game horse scale (1.3).
   *
   * @param meters the target height of the horse in meters
   * @return the scale which gets the horse to the target height
   */
  public static float metersToScale(double meters) {
    // 0.76923 is about 1/1.3, the base scale given in the doc; 1.3 m maps to scale 1.0.
    return (float) (meters * 0.76923);
  }

  /**
   * Converts a scale into its equivalent real world horse height (in meters).
   *
   * @param scale the scaling to apply
   * @return the horse height (in meters) which should result from the provided scale
   */
  public static double scaleToMeters(float scale) {
    // The inverse of metersToScale, so scale 1.0 gives about 1.3 m.
    return scale / 0.76923;
  }

  private HorseHeightUtil() {
  }
}
