/*
 * Pairs an allele with its dominance; initGeneticsFromCoat turns these into stored rows.
 */
package com.sydalix.core.horse.genetic.allele;

import com.sydalix.common.Dominance;
import com.sydalix.core.allele.Allele;

public record AlleleDominanceMapping(Allele allele, Dominance dominance) {
}
