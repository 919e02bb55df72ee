/*
 * Repository of degree-module links that answers both directions of the relation: the links for a
 * given degree and the links for a given module.
 */
package com.sydalix.core.university.degreemodule;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;

public class UniversityDegreeModuleRepository extends Repository<UniversityDegreeModule, UniversityDegreeModuleKey> {

    @Service
    private UniversityDegreeModuleDatabase universityDegreeModuleDatabase;

    @Override
    protected RepositoryDatasource<UniversityDegreeModule, UniversityDegreeModuleKey> getDatasource() {
        return universityDegreeModuleDatabase;
    }

    /**
     * Returns link entities rather than modules; each one carries the module id and its weight.
     */
    public List<UniversityDegreeModule> findModulesByDegreeId(int degreeId) {
        return findListByPredicates(udm -> udm.getDegreeId() == degreeId);
    }

    /**
     * Mirror of the lookup above, filtering on the module id to find which degrees include a
     * module.
     */
    public List<UniversityDegreeModule> findDegreesByModuleId(int moduleId) {
        return findListByPredicates(udm -> udm.getModuleId() == moduleId);
    }
}
