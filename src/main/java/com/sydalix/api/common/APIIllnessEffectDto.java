/*
 * One illness effect: contagious, cure-at-end and kill-at-end flags, a severity string, and its
 * symptoms.
 */
package com.sydalix.api.common;

import java.util.List;

/**
 * Represents an illness effect.
 */
public interface APIIllnessEffectDto {
    String getName();
    boolean isContagious();
    boolean isCanCureAtEnd();
    boolean isCanKillAtEnd();
    String getSeverity();
    List<APIIllnessSymptomDto> getSymptoms();
}
