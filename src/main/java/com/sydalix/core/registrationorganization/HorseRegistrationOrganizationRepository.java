/*
 * Holds registration organizations obtained from the database datasource, indexed by registration
 * number prefix. It adds lookups by NPC id and by prefix.
 */
package com.sydalix.core.registrationorganization;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class HorseRegistrationOrganizationRepository extends Repository<HorseRegistrationOrganization, Integer> {

    @Service
    private HorseRegistrationOrganizationDatabase horseRegistrationOrganizationDatabase;

    @Override
    protected RepositoryDatasource<HorseRegistrationOrganization, Integer> getDatasource() {
        return horseRegistrationOrganizationDatabase;
    }

    @Override
    protected Function<HorseRegistrationOrganization, Object> getIndexFunction() {
        // The prefix is used as the index key exactly as stored. findByPrefix upper-cases its
        // argument, so a lookup for "abc" finds an organization stored as "ABC" but not one stored
        // as "Abc".
        return HorseRegistrationOrganization::getRegistrationNumberPrefix;
    }

    public List<HorseRegistrationOrganization> findByNpcId(int npcId) {
        // This scans every organization. An NPC may appear in several organizations' id lists, so
        // the result is a list.
        return findListByPredicates(o -> o.getNpcIds().contains(npcId));
    }

    public Optional<HorseRegistrationOrganization> findByPrefix(String prefix) {
        // A null prefix throws a NullPointerException from toUpperCase before any lookup happens.
        return findByIndexKeyIfExists(prefix.toUpperCase());
    }

}
