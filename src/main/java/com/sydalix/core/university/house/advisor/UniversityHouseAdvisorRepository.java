/*
 * Repository for advisor appointments, backed by the injected UniversityHouseAdvisorDatabase,
 * which it hands to the base class as its datasource. It selects the UPDATE policy and adds a
 * per-house lookup that applies a predicate to the stored advisors.
 */
package com.sydalix.core.university.house.advisor;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositoryUpdatePolicy;
import com.sydalix.cdi.Service;

import java.util.List;

public class UniversityHouseAdvisorRepository extends Repository<UniversityHouseAdvisor, UniversityHouseAdvisorKey> {

    @Service
    private UniversityHouseAdvisorDatabase universityHouseAdvisorDatabase;

    @Override
    protected RepositoryDatasource<UniversityHouseAdvisor, UniversityHouseAdvisorKey> getDatasource() {
        return universityHouseAdvisorDatabase;
    }

    @Override
    protected RepositoryUpdatePolicy updatePolicy() {
        return RepositoryUpdatePolicy.UPDATE;
    }

    public List<UniversityHouseAdvisor> findUniversityHouseAdvisorsByHouse(int houseId) {
        return findListByPredicates((a) -> a.getHouseId() == houseId);
    }
}
