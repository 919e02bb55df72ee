/*
 * Repository for horse action associations backed by HorseActionAssociationDatabase, adding two
 * lookups to the inherited base. One rebuilds the full composite key for a direct key lookup. The
 * other filters by horse and source type to gather the outgoing links.
 */
package com.sydalix.core.horse.action.association;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.common.HorseActionType;

import java.util.List;
import java.util.Optional;

public class HorseActionAssociationRepository extends Repository<HorseActionAssociation, HorseActionAssociationKey> {

  @Service
  private HorseActionAssociationDatabase horseActionAssociationDatabase;

  @Override
  protected RepositoryDatasource<HorseActionAssociation, HorseActionAssociationKey> getDatasource() {
    return horseActionAssociationDatabase;
  }

  public Optional<HorseActionAssociation> findByHorseSourceAndTarget(int horseId, HorseActionType sourceAction, HorseActionType targetAction)
  {
    HorseActionAssociationKey key = new HorseActionAssociationKey(horseId, sourceAction, targetAction);
    return findByKeyIfExists(key);
  }

  /**
   * One predicate tests horse id and the other tests source type. Target type is unconstrained, so
   * every target linked from that source is returned.
   */
  public List<HorseActionAssociation> findByHorseAndSource(int horseId, HorseActionType actionType)
  {
    return findListByPredicates(
        association -> association.getHorseId() == horseId,
        association -> association.getSourceActionType().equals(actionType)
    );
  }
}
