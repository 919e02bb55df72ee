/*
 * Loads degrees for the degree repository from the UNIVERSITY_DEGREE table, mapping each row's id,
 * name, identifier, description and award fee into a UniversityDegree.
 */
package com.sydalix.core.university.degree;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class UniversityDegreeDatabase implements RepositoryDatasource<UniversityDegree, Integer> {

    @Override
    public List<UniversityDegree> retrieveAll() {
        // Only rows with PUBLISHED set to true are returned, so unpublished degrees are absent
        // from what the repository receives.
        return Query.selectAllFrom("UNIVERSITY_DEGREE")
                .where(QueryColumn.column("PUBLISHED", true))
                .getList(this::getFromResultRow);
    }

    private UniversityDegree getFromResultRow(ResultRow resultRow) {
        int id = resultRow.getInt("ID");
        String name = resultRow.getString("NAME");
        String identifier = resultRow.getString("IDENTIFIER");
        String description = resultRow.getString("DESCRIPTION");
        // AWARD_FEE is read as a double and becomes the fee the API degree DTO reports.
        double awardFee = resultRow.getDouble("AWARD_FEE");
        return new UniversityDegree(id, name, identifier, description, awardFee);
    }
}
