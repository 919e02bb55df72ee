/*
 * Display form of a warning, with both players resolved from ids to CorePlayer objects.
 */
package com.sydalix.core.warning;

import com.sydalix.core.player.CorePlayer;

import java.util.Date;

public record WarningDto(
        int id,
        CorePlayer givenTo,
        CorePlayer givenBy,
        Date timeGiven,
        int severityLevel,
        String message
) {
}
