/*
 * Outcome of giving a warning: either the new warning id or a failure message.
 */
package com.sydalix.core.warning;

public record WarningGiveResponse(
        Integer warningId,
        String failMessage
) {

    public boolean warningWasGiven() {
        return warningId != null;
    }

}
