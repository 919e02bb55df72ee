/*
 * Exposes one horse's genetics through the API DTO interface by delegating to a
 * HorseGeneticAccessor, so the alleles view and the display string share that accessor's
 * once-loaded allele list.
 */
package com.sydalix.core.horse.genetic;

import com.sydalix.api.common.APIGeneticsDto;
import com.sydalix.api.common.APIHorseAllelesDto;
import com.sydalix.core.horse.genetic.allele.APIHorseAllelesDtoImpl;

public class APIGeneticsDtoImpl implements APIGeneticsDto {

  private final HorseGeneticAccessor horseGeneticAccessor;

  public APIGeneticsDtoImpl(final HorseGeneticAccessor horseGeneticAccessor) {
    this.horseGeneticAccessor = horseGeneticAccessor;
  }

  @Override
  public APIHorseAllelesDto getAlleles() {
    // Builds a new map view on every call; it stores no entries and reads each allele through the
    // same accessor.
    return new APIHorseAllelesDtoImpl(horseGeneticAccessor);
  }

  @Override
  public String getDisplayString() {
    return horseGeneticAccessor.getDisplayString();
  }

  @Override
  public String toString() {
    return getDisplayString();
  }
}
