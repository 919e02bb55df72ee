/*
 * Operations for recording and querying a player's exam and practical results per module.
 */
package com.sydalix.core.player.university.module;

import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

public interface UniversityModuleResultSession {

    /**
     * Declared to throw EconomyException because recording an exam can charge the player a fee.
     */
    void setModuleExamResult(ECPlayer player, int moduleId, int percentage) throws EconomyException;

    void setModulePracticalResult(ECPlayer player, int moduleId, boolean passedPractical);

    boolean hasPlayerFailedExam(ECPlayer player, int moduleId);

    Optional<UniversityModuleResult> getResultForModuleForPlayer(ECPlayer player, int moduleId);

}
