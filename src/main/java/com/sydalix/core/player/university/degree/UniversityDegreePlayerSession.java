/*
 * Player-side operations on degree enrolment: starting a degree, awarding it with a
 * classification, checking for an award within a time window and reading the classification. Start
 * and award report refusals through checked exceptions.
 */
package com.sydalix.core.player.university.degree;

import com.sydalix.common.DegreeClassification;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.Optional;

public interface UniversityDegreePlayerSession {

    void startDegreeForPlayer(ECPlayer player, int degreeId) throws AlreadyInDegreeException;

    void awardDegreeToPlayer(ECPlayer player, int degreeId, DegreeClassification degreeClassification) throws NotInDegreeException, EconomyException;

    boolean hasPlayerBeenAwardedDegree(ECPlayer player, int degreeId, Duration duration);

    Optional<DegreeClassification> getPlayersClassificationForDegree(ECPlayer player, int degreeId);
}
