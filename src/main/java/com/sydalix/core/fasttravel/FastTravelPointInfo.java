/*
 * Immutable pair of a fast-travel point's id and name.
 */
package com.sydalix.core.fasttravel;

public record FastTravelPointInfo(int pointId, String pointName) {
}
