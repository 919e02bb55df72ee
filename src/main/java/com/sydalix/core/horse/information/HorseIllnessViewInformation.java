/*
 * Holds one illness for display: its id and texts, preformatted duration and diagnosis cost,
 * diagnosis state and cure percentage.
 */
package com.sydalix.core.horse.information;

public record HorseIllnessViewInformation(
        int illnessId,
        String illnessName,
        String illnessDescription,
        String messageForTrainedPlayers,
        String durationDisplay,
        String notes,
        String diagnosisCostDisplay,
        boolean diagnosed,
        double curePercentage
) {
}
