/*
 * Immutable snapshot of a player's enrolment in one degree, read by the API getters.
 */
package com.sydalix.core.player.university.degree;

import com.sydalix.common.DegreeClassification;

import java.util.Date;

public record PlayerDegreeInfoDto(int degreeId, String degreeName, Date startedDate, Date finishedDate, DegreeClassification classification) { }
