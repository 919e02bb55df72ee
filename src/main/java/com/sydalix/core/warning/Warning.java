/*
 * Holds one warning as it is written to and read from the WARNING table. Lombok generates getters
 * for every field, and a setter only for id, because it is the only non-final field.
 */
package com.sydalix.core.warning;

import com.sydalix.common.WarningAction;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * Represents a warning given to a player
 */
@Getter
@Setter
public class Warning {

    /**
     * A new warning starts with 0 here. WarningDatabase.addWarning then passes the generated key
     * to setId.
     */
    private int id;
    private final int playerWarnedId;
    private final int issuedById;
    private final Date timeGiven;
    private final int severityLevel;
    private final int reasonId;
    private final String message;
    private final WarningAction actionTaken;

    public Warning(int id, int playerWarnedId, int issuedById, Date timeGiven, int severityLevel, int reasonId, String message, WarningAction actionTaken) {
        this.id = id;
        this.playerWarnedId = playerWarnedId;
        this.issuedById = issuedById;
        this.timeGiven = timeGiven;
        this.severityLevel = severityLevel;
        this.reasonId = reasonId;
        this.message = message;
        this.actionTaken = actionTaken;
    }
}
