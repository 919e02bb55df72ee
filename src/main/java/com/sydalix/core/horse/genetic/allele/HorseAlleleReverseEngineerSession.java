/*
 * Declares the service that infers allele dominances from a horse's coat details;
 * initGeneticsFromCoat stores its output.
 */
package com.sydalix.core.horse.genetic.allele;

import com.sydalix.core.horse.coat.HorseCoatDetails;

import java.util.List;

public interface HorseAlleleReverseEngineerSession {

  List<AlleleDominanceMapping> reverseEngineerAlleles(final HorseCoatDetails coatDetails);
}
