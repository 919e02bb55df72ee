/*
 * Immutable exam payload pairing a module's id and name with the questions that make up its exam.
 */
package com.sydalix.core.university;

import com.sydalix.core.university.module.questions.UniversityModuleQuestionDto;

import java.util.List;

public record UniversityExamDto(int moduleId, String moduleName, List<UniversityModuleQuestionDto> questions) {

}
