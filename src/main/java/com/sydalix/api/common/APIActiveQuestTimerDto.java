/*
 * One quest countdown timer: its identifier and remaining duration.
 */
package com.sydalix.api.common;

public interface APIActiveQuestTimerDto {
    String getIdentifier();
    APIDurationDto getDurationLeft();
}
