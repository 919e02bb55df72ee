/*
 * Reads every row of UNIVERSITY_DEGREE_MODULE, with no filter, and builds a UniversityDegreeModule
 * from each row's degree id, module id and weight.
 */
package com.sydalix.core.university.degreemodule;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class UniversityDegreeModuleDatabase implements RepositoryDatasource<UniversityDegreeModule, UniversityDegreeModuleKey> {

    @Override
    public List<UniversityDegreeModule> retrieveAll() {
        return Query.selectAllFrom("UNIVERSITY_DEGREE_MODULE")
                .getList(this::getFromResultRow);
    }

    private UniversityDegreeModule getFromResultRow(ResultRow resultRow) {
        int degreeId = resultRow.getInt("DEGREE_ID");
        // The two id columns form the composite key, so rows repeating a pair produce entities
        // that compare equal.
        int moduleId = resultRow.getInt("MODULE_ID");
        int weight = resultRow.getInt("WEIGHT");
        return new UniversityDegreeModule(degreeId, moduleId, weight);
    }
}
