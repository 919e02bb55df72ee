/*
 * Repository row recording one horse's dominance for one allele, identified by a composite key of
 * horse id and allele id.
 */
package com.sydalix.core.horse.genetic.allele;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.Dominance;

import java.util.Objects;

public class HorseAllele implements RepositoryEntity<HorseAlleleKey> {

  private final HorseAlleleKey key;
  private final Dominance dominance;

  /**
   * Builds the key here from the two ids; the id getters read back through it.
   */
  public HorseAllele(final int horseId, final int alleleId, final Dominance dominance) {
    this.key = new HorseAlleleKey(horseId, alleleId);
    this.dominance = dominance;
  }

  @Override
  public HorseAlleleKey getKey() {
    return key;
  }

  public int getHorseId() {
    return getKey().getHorseId();
  }

  public int getAlleleId() {
    return getKey().getAlleleId();
  }

  public Dominance getDominance() {
    return dominance;
  }

  /**
   * Equality and hash use only the key, so two rows for the same horse and allele are equal even
   * when their dominance differs.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    final HorseAllele that = (HorseAllele) o;
    return Objects.equals(key, that.key);
  }

  @Override
  public int hashCode() {
    return Objects.hash(key);
  }
}
