/*
 * Immutable integer x,z pair for a horizontal position; the y axis is left out.
 */
package com.sydalix.common.coordinate;

import java.io.Serializable;

public record Point2D(int x, int z) implements Serializable { }
