/*
 * Describes one pregnancy: the parents, the estimated due date and time remaining, the time
 * elapsed, the ultrasound foals and their count, and a known flag. Its four outcome actions
 * (complete, abort, miscarry and stillborn) each return a response.
 */
package com.sydalix.api.common;

import java.util.Date;
import java.util.List;

public interface APIPregnancyDto {
    int getId();
    boolean isMiscarried();

    APIHorseDto getMother();
    APIHorseDto getFather();

    Date getEstimatedDueDate();
    APIDurationDto getEstimatedDurationLeft();
    APIDurationDto getDurationSinceStart();

    List<APIUltrasoundHorseDto> getFoals();
    Integer getFoalsCount();

    boolean getKnown();
    void setKnown(boolean known);

    APIResponse complete();
    APIResponse abort();
    APIResponse miscarry();
    APIResponse stillborn();
}
