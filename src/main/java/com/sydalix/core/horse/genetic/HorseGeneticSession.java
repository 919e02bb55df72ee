/*
 * Declares the service that writes a horse's allele dominances, whether bred from its parents,
 * derived from coat details or given directly, and that reads them back as display-ready allele
 * information.
 */
package com.sydalix.core.horse.genetic;

import com.sydalix.common.Dominance;
import com.sydalix.core.allele.Allele;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.coat.HorseCoatDetails;
import com.sydalix.core.horse.genetic.allele.HorseAlleleInfo;

import java.util.List;
import java.util.Map;

public interface HorseGeneticSession {

  void initGeneticsFromParents(final EQHorse horse);

  void initGeneticsFromCoat(final EQHorse horse, final HorseCoatDetails coatDetails);

  void setGeneticsForHorse(final EQHorse horse, final Map<Allele, Dominance> alleleDominanceMap);

  /**
   * This is the read side that HorseGeneticAccessor calls to fill its cache.
   */
  List<HorseAlleleInfo> retrieveStoredAlleleInformation(final EQHorse horse);
}
