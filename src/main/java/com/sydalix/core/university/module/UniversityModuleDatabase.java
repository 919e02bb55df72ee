/*
 * Datasource for university modules that reads the UNIVERSITY_MODULE table and maps each row into
 * a UniversityModule. Everything built on this datasource only ever sees published modules.
 */
package com.sydalix.core.university.module;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.Date;
import java.util.List;

public class UniversityModuleDatabase implements RepositoryDatasource<UniversityModule, Integer> {

    @Override
    public List<UniversityModule> retrieveAll() {
        // The PUBLISHED filter keeps unpublished rows out of the repository, so findByIdentifier
        // and findByExamNpcId can never return them.
        return Query.selectAllFrom("UNIVERSITY_MODULE")
            .where(QueryColumn.column("PUBLISHED", true))
            .getList(this::getFromResultRow);
    }

    private UniversityModule getFromResultRow(ResultRow row) {
        final int id = row.getInt("ID");
        final String name = row.getString("NAME");
        final String identifier = row.getString("IDENTIFIER");
        final String description = row.getString("DESCRIPTION");
        final String summary = row.getString("SUMMARY");
        // This date uses the plain getter, unlike the nullable getters used for optional columns
        // elsewhere.
        final Date examLastUpdated = row.getDate("EXAM_LAST_UPDATED");
        final int passMark = row.getInt("PASS_MARK");
        final boolean requirePracticalExam = row.getBoolean("REQUIRE_PRACTICAL_EXAM");
        final double resitFee = row.getDouble("RESIT_FEE");
        // EXAM_NPC_ID links a module to an examining NPC and is the value
        // UniversityModuleRepository.findByExamNpcId matches against.
        final int examNpcId = row.getInt("EXAM_NPC_ID");
        return new UniversityModule(id, name, identifier, description, summary, examLastUpdated, passMark, requirePracticalExam, resitFee, examNpcId);
    }

}
