/*
 * Loads the enabled disciplines from the DISCIPLINE table together with the skill ids linked to
 * each one through the DISCIPLINE_SKILL table. retrieveAll filters on ENABLED and maps the rows
 * through getFromResultRow, which runs one more query per discipline to collect its skill ids.
 */
package com.sydalix.core.discipline;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

/**
 * Discipline Database Manager for SydaLix
 * Gets discipline info from the database for the plugin
 */
public class DisciplineDatabase implements RepositoryDatasource<Discipline, Integer> {
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_IDENTIFIER = "IDENTIFIER";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_SCRIPT = "SCRIPT";
    private static final String COLUMN_ENABLED = "ENABLED";

    /**
     * Columns of the DISCIPLINE_SKILL link table, not of DISCIPLINE.
     */
    private static final String COLUMN_DISCIPLINE_ID = "DISCIPLINE_ID";
    private static final String COLUMN_SKILL_ID = "SKILL_ID";

    @Override
    public List<Discipline> retrieveAll() {
        // Rows whose ENABLED column is not true are skipped, so disabled disciplines never reach
        // the repository.
        return Query.selectAllFrom("DISCIPLINE")
                .where(QueryColumn.column(COLUMN_ENABLED, true))
                .getList(this::getFromResultRow);
    }

    private Discipline getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String identifier = row.getString(COLUMN_IDENTIFIER);
        String description = row.getString(COLUMN_DESCRIPTION);
        String script = row.getString(COLUMN_SCRIPT);

        // Runs one query per discipline row, so loading N disciplines takes N + 1 queries.
        List<Integer> skillIds = getSkillIdsForDiscipline(id);

        return new Discipline(id, name, identifier, description, script, skillIds);
    }

    private List<Integer> getSkillIdsForDiscipline(int disciplineId) {
        // Returns every link row for the discipline and keeps only SKILL_ID; the skills side has
        // no ENABLED filter.
        return Query.selectAllFrom("DISCIPLINE_SKILL")
                .where(QueryColumn.column(COLUMN_DISCIPLINE_ID, disciplineId))
                .getList(s -> s.getInt(COLUMN_SKILL_ID));
    }
}
