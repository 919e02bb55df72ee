package com.sydalix.common.util;

import com.sydalix.common.coordinate.DirectionalCoordinate;

/**
 * Geometry on DirectionalCoordinate values.
 */
public class LocationUtils {
  /**
   * Calculates the distance between two locations (X, Y, Z).
   *
   * @param location1 the first location
   * @param location2 the second location
   * @return the distance between the locations (in blocks)
   */
  public static double calculateDistance(DirectionalCoordinate location1, DirectionalCoordinate location2) {
    //Ensure they are the same world
    if (!location1.world().equals(location2.world())) {
      // A distance is only defined within one world, so a cross-world pair is rejected.
      throw new IllegalArgumentException("Locations must be in the same world");
    }

    // The sign of each delta does not matter, since each is squared below.
    double xDelta = location2.x() - location1.x();
    double yDelta = location2.y() - location1.y();
    double zDelta = location2.z() - location1.z();

    // Squared Euclidean distance, e.g. deltas 3, 4, 0 give 25 and a distance of 5.
    double powerTotal = Math.pow(xDelta, 2) + Math.pow(yDelta, 2) + Math.pow(zDelta, 2);

    // The result is in the same units as the coordinates.
    return Math.sqrt(powerTotal);
  }

  private LocationUtils() {
  }
}
