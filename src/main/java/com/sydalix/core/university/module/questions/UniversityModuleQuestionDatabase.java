/*
 * Datasource for module quiz questions that reads every UNIVERSITY_MODULE_QUESTION row, across all
 * modules, and maps it into a UniversityModuleQuestion keyed by UUID.
 */
package com.sydalix.core.university.module.questions;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.UUID;

public class UniversityModuleQuestionDatabase implements RepositoryDatasource<UniversityModuleQuestion, UUID> {

    @Override
    public List<UniversityModuleQuestion> retrieveAll() {
        return Query.selectAllFrom("UNIVERSITY_MODULE_QUESTION")
                .getList(this::getFromResultRow);
    }

    private UniversityModuleQuestion getFromResultRow(ResultRow row) {
        final UUID id = row.getUuid("ID");
        final int moduleId = row.getInt("MODULE_ID");
        final int showOrder = row.getInt("SHOW_ORDER");
        final String text = row.getString("TEXT");
        final String correctAnswer = row.getString("CORRECT_ANSWER");
        // The first wrong answer uses the plain getter, while answers two and three are nullable.
        // A question therefore has between one and three wrong answers, and the session skips any
        // null ones.
        final String wrongAnswer1 = row.getString("WRONG_ANSWER_1");
        final String wrongAnswer2 = row.getNullableString("WRONG_ANSWER_2");
        final String wrongAnswer3 = row.getNullableString("WRONG_ANSWER_3");
        return new UniversityModuleQuestion(id, moduleId, showOrder, text, correctAnswer, wrongAnswer1, wrongAnswer2, wrongAnswer3);
    }

}
