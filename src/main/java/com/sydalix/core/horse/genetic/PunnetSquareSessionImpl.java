/*
 * Simulates one cell of a Punnett square. Each parent dominance is split into its identifier pair,
 * one of the four cross combinations is chosen at random, and the resulting pair is mapped back to
 * the Dominance whose pair matches it.
 */
package com.sydalix.core.horse.genetic;

import com.sydalix.common.Dominance;
import com.sydalix.common.Dominance.Identifier;
import com.sydalix.common.Dominance.IdentifierPair;
import com.sydalix.common.util.NumberUtils;

import java.util.Arrays;

public class PunnetSquareSessionImpl implements PunnetSquareSession {

  @Override
  public Dominance performPunnetSquare(final Dominance dominance1, final Dominance dominance2) {
    final IdentifierPair pair1 = dominance1.getPair();
    final IdentifierPair pair2 = dominance2.getPair();

    final IdentifierPair pair;
    // The four cases need values 0 to 3; any other value reaches the default branch and throws.
    final int squareIndex = NumberUtils.randomIntInRange(0, 3);
    switch(squareIndex) {
      // Case 0 takes the first identifier of each parent and case 3 the second of each; cases 1
      // and 2 cross them.
      case 0 -> pair = createPair(pair1.identifier1(), pair2.identifier1());
      case 1 -> pair = createPair(pair1.identifier1(), pair2.identifier2());
      case 2 -> pair = createPair(pair1.identifier2(), pair2.identifier1());
      case 3 -> pair = createPair(pair1.identifier2(), pair2.identifier2());
      default -> throw new IllegalArgumentException(String.format("Invalid square index %s", squareIndex));
    }

    return getDominanceForPair(pair);
  }

  private Dominance getDominanceForPair(final IdentifierPair identifierPair) {
    // Checks constants in declaration order and returns the first whose pair matches; if none
    // matches, orElseThrow throws NoSuchElementException.
    return Arrays.stream(Dominance.values())
        .filter(d -> d.getPair().matches(identifierPair))
        .findFirst()
        .orElseThrow();
  }

  public static IdentifierPair createPair(final Identifier identifier1, final Identifier identifier2) {
    return new IdentifierPair(identifier1, identifier2);
  }
}
