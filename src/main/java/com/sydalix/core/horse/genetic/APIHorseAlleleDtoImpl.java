/*
 * Wraps one HorseAlleleInfo record as an API allele DTO. The allele becomes a DTO built from its
 * config, the dominance becomes its enum constant name, and the two-letter display string passes
 * through unchanged.
 */
package com.sydalix.core.horse.genetic;

import com.sydalix.api.common.APIAlleleDto;
import com.sydalix.api.common.APIHorseAlleleDto;
import com.sydalix.core.allele.APIAlleleDtoImpl;
import com.sydalix.core.allele.AlleleConfig;
import com.sydalix.core.horse.genetic.allele.HorseAlleleInfo;

public class APIHorseAlleleDtoImpl implements APIHorseAlleleDto {

  private final HorseAlleleInfo horseAlleleInfo;

  public APIHorseAlleleDtoImpl(final HorseAlleleInfo horseAlleleInfo) {
    this.horseAlleleInfo = horseAlleleInfo;
  }

  @Override
  public APIAlleleDto getAllele() {
    final AlleleConfig config = horseAlleleInfo.allele().getConfig();
    return new APIAlleleDtoImpl(config);
  }

  @Override
  public String getDominance() {
    // Returns the constant name, for example HETEROZYGOUS, not the letter pair; toString returns
    // the same value.
    return horseAlleleInfo.dominance().name();
  }

  @Override
  public String getDisplay() {
    return horseAlleleInfo.display();
  }

  @Override
  public String toString() {
    return getDominance();
  }
}
