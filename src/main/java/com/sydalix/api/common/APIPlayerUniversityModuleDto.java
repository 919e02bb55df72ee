/*
 * Records, for one module, the written exam time and percentage, the practical exam time and pass
 * flag, and whether the module has been passed overall.
 */
package com.sydalix.api.common;

import java.util.Date;

public interface APIPlayerUniversityModuleDto {
    APIUniversityModuleDto getModule();

    Date getExamTime();
    APIDurationDto getDurationSinceExam();
    Integer getExamPercentage();

    Date getPracticalExamTime();
    APIDurationDto getDurationSincePracticalExam();
    Boolean getPracticalExamPassed();
    void setPracticalExamPassed(Boolean passed);

    boolean getPassedModule();
}
