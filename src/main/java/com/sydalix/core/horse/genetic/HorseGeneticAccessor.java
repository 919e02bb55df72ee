/*
 * Gives one horse's allele list, loaded from the genetic session on first use and then reused both
 * for lookups by allele and for the space-joined display string.
 */
package com.sydalix.core.horse.genetic;

import com.sydalix.cdi.Service;
import com.sydalix.core.allele.Allele;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.genetic.allele.HorseAlleleInfo;

import java.util.List;
import java.util.stream.Collectors;

public class HorseGeneticAccessor extends AbstractHorseAccessor {

  @Service
  private static HorseGeneticSession horseGeneticSession;

  /**
   * Null until the first getAlleles call; once loaded it is never reloaded, so rows stored later
   * for the horse are not seen through this instance.
   */
  private List<HorseAlleleInfo> alleles = null;

  public HorseGeneticAccessor(final EQHorse horse) {
    super(horse);
  }

  public List<HorseAlleleInfo> getAlleles() {
    if (alleles == null)
      alleles = horseGeneticSession.retrieveStoredAlleleInformation(horse);
    return alleles;
  }

  public HorseAlleleInfo getAllele(final Allele allele) {
    return getAllele(allele.getId());
  }

  /**
   * Scans the cached list in order; orElseThrow throws NoSuchElementException when no entry
   * carries the id.
   */
  public HorseAlleleInfo getAllele(final int alleleId) {
    return getAlleles().stream()
        .filter(a -> a.allele().getId() == alleleId)
        .findFirst().orElseThrow();
  }

  /**
   * Entries displayed as Ee and aa give "Ee aa"; an empty list gives an empty string.
   */
  public String getDisplayString() {
    return getAlleles().stream()
        .map(HorseAlleleInfo::display)
        .collect(Collectors.joining(" "));
  }
}
