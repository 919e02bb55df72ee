/*
 * Repository for HorseAllele rows backed by HorseAlleleDatabase. Updates are not allowed, and an
 * index on horse id serves the per-horse lookup.
 */
package com.sydalix.core.horse.genetic.allele;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositoryUpdatePolicy;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.function.Function;

public class HorseAlleleRepository extends Repository<HorseAllele, HorseAlleleKey> {

  @Service
  private HorseAlleleDatabase horseAlleleDatabase;

  @Override
  protected RepositoryDatasource<HorseAllele, HorseAlleleKey> getDatasource() {
    return horseAlleleDatabase;
  }

  @Override
  protected RepositoryUpdatePolicy updatePolicy() {
    return RepositoryUpdatePolicy.UPDATE_NOT_ALLOWED;
  }

  @Override
  protected Function<HorseAllele, Object> getIndexFunction() {
    // Index values are boxed horse ids; findMappingsByHorse boxes its int the same way for the
    // lookup.
    return HorseAllele::getHorseId;
  }

  public List<HorseAllele> findMappingsByHorse(final int horseId) {
    return findListByIndexKey(horseId);
  }
}
