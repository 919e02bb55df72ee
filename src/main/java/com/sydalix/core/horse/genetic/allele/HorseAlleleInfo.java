/*
 * Read-side record of an allele, its dominance and its two-letter display text; toString returns
 * only the display text.
 */
package com.sydalix.core.horse.genetic.allele;

import com.sydalix.common.Dominance;
import com.sydalix.core.allele.Allele;

public record HorseAlleleInfo(Allele allele, Dominance dominance, String display) {

  @Override
  public String toString() {
    return display;
  }
}
