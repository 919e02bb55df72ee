/*
 * One quest stopwatch: its identifier and how long it has run.
 */
package com.sydalix.api.common;

public interface APIActiveQuestStopwatchDto {
    String getIdentifier();
    APIDurationDto getDurationRunning();
}
