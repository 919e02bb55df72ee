/*
 * Repository of illnesses read from the injected illness database and indexed by each illness's
 * string identifier, with lookups by identifier and by active flag.
 */
package com.sydalix.core.illness;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class IllnessRepository extends Repository<Illness, Integer> {

  @Service private IllnessDatabase illnessDatabase;

  @Override
  protected RepositoryDatasource<Illness, Integer> getDatasource() {
    return illnessDatabase;
  }

  @Override
  protected Function<Illness, Object> getIndexFunction() {
    return Illness::getIdentifier;
  }

  /**
   * Looks the identifier up in the index that getIndexFunction defines and returns any match as an
   * Optional.
   */
  public Optional<Illness> findByIdentifier(String identifier) {
    return findByIndexKeyIfExists(identifier);
  }

  public List<Illness> findAllActiveIllnesses() {
    return findListByPredicates(Illness::isActive);
  }
}
