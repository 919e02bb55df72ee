/*
 * Tracks one degree for a player: the start and award actions, the start and finish dates with the
 * time elapsed since each, and the classification earned.
 */
package com.sydalix.api.common;

import java.util.Date;

public interface APIPlayerUniversityDegreeDto {
    APIUniversityDegreeDto getDegree();

    APIResponse start();
    APIResponse award();

    Date getStartDate();
    APIDurationDto getDurationSinceStarted();
    Date getFinishDate();
    APIDurationDto getDurationSinceFinished();

    APIUniversityDegreeClassificationDto getClassification();
}
