/*
 * Stores relationship records read from the database datasource, indexed by the owning horse id,
 * and offers two lookups by horse.
 */
package com.sydalix.core.horse.relationship;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.function.Function;

public class HorseRelationshipRepository extends Repository<HorseRelationship, HorseRelationshipKey>
{
    // /* ----------------------- Dependencies ---------------------------------------------- */ \\

    @Service private HorseRelationshipDatabase horseRelationshipDatabase;

    // /* ----------------------- Base Logic ---------------------------------------------- */ \\

    @Override
    protected RepositoryDatasource<HorseRelationship, HorseRelationshipKey> getDatasource()
    { return horseRelationshipDatabase; }

    /**
     * Indexing by owner id lets findByHorse get every record a horse holds toward others through
     * one index lookup.
     */
    @Override
    protected Function<HorseRelationship, Object> getIndexFunction()
    { return HorseRelationship::getHorseId; }

    // /* ----------------------- Business Logic ---------------------------------------------- */ \\

    public List<HorseRelationship> findByHorse(int horseId) { return findListByIndexKey(horseId); }
    /**
     * Keeps records of this owner with strictly positive friendliness, so a value of exactly 0 is
     * left out.
     */
    public List<HorseRelationship> findFriendlyByHorse(int horseId)
    {
        return createSearchQuery().filter(r -> r.getHorseId() == horseId)
                .filter(r -> r.getFriendlinessTowards() > 0).many();
    }
}
