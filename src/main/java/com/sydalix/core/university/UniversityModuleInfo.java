/*
 * Immutable module summary that lists the id and name of each degree containing the module.
 */
package com.sydalix.core.university;

import java.util.List;

public record UniversityModuleInfo(int moduleId, String moduleName, String moduleDescription, List<DegreeInfo> degrees) {

  public record DegreeInfo(int id, String name) {

  }
}
