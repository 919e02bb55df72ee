/*
 * Question sent to the client, with its answer options each marked correct or not.
 */
package com.sydalix.core.university.module.questions;

import java.util.List;
import java.util.UUID;

public record UniversityModuleQuestionDto(
    UUID questionId,
    String questionText,
    List<QuestionAnswer> questionAnswers
) {

    public record QuestionAnswer(String text, boolean correct) {}

}
