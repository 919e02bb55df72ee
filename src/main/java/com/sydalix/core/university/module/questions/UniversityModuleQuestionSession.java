/*
 * Contract for getting a module's questions ready to display.
 */
package com.sydalix.core.university.module.questions;

import java.util.List;

public interface UniversityModuleQuestionSession {

    List<UniversityModuleQuestionDto> getQuestionsForModule(int moduleId);

}
