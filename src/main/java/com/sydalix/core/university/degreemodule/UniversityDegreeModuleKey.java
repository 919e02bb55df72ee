/*
 * Composite key of degree id and module id. The record supplies value-based equals and hashCode.
 */
package com.sydalix.core.university.degreemodule;

public record UniversityDegreeModuleKey(int degreeId, int moduleId) {
}
