/*
 * Immutable description of one module within a degree: exam update date, weighting, pass mark and
 * whether a practical exam is required.
 */
package com.sydalix.core.university;

import java.util.Date;

public record UniversityDegreeModuleInfo(
      int moduleId,
      String moduleName,
      String moduleDescription,
      Date examLastUpdated,
      double weightPercentage,
      int passMark,
      boolean requiresPracticalExam
  ) {

}
