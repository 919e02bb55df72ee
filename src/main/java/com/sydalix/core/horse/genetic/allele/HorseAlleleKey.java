/*
 * Composite identity of a horse allele row, made of horse id and allele id, with value equality so
 * that it can serve as a repository key.
 */
package com.sydalix.core.horse.genetic.allele;

public class HorseAlleleKey {

  private final int horseId;
  private final int alleleId;

  public HorseAlleleKey(final int horseId, final int alleleId) {
    this.horseId = horseId;
    this.alleleId = alleleId;
  }

  public int getHorseId() {
    return horseId;
  }

  public int getAlleleId() {
    return alleleId;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    final HorseAlleleKey that = (HorseAlleleKey) o;
    if (horseId != that.horseId) return false;
    return alleleId == that.alleleId;
  }

  @Override
  public int hashCode() {
    // Uses the usual 31-multiplier hash; for horse 2 and allele 5 it gives 31*2+5 = 67.
    int result = horseId;
    result = 31 * result + alleleId;
    return result;
  }
}
