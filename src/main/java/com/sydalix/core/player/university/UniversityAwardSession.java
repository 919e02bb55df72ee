/*
 * Contract for awarding a degree to a player, refusing through the declared checked exceptions.
 */
package com.sydalix.core.player.university;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.university.degree.NotInDegreeException;

public interface UniversityAwardSession {

    void awardPlayerWithDegree(ECPlayer player, int degreeId) throws CannotAwardException, NotInDegreeException;

}
