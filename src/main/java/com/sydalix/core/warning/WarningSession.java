/*
 * Contract for giving a warning, which yields an id or a failure message, and for listing one
 * player's warnings as display records.
 */
package com.sydalix.core.warning;

import com.sydalix.common.WarningAction;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.warning.reason.WarningReasonInfo;

import java.util.List;

public interface WarningSession {

    WarningGiveResponse giveWarning(ECPlayer givenTo, ECPlayer givenBy, int severityLevel, WarningReasonInfo reason, String message, WarningAction warningAction);

    List<WarningDto> retrievePlayersWarnings(int playerId);

}
