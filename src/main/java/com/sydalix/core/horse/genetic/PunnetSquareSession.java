/*
 * Declares one call that picks an offspring dominance from two parent dominances.
 */
package com.sydalix.core.horse.genetic;

import com.sydalix.common.Dominance;

public interface PunnetSquareSession {

  Dominance performPunnetSquare(Dominance dominance1, Dominance dominance2);
}
