/*
 * Contract for recording who performed an operation on a horse and whether it succeeded, and for
 * looking back over those records by horse, operation and elapsed time.
 */
package com.sydalix.core.operation.log;

import com.sydalix.core.operation.Operation;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public interface OperationLogSession {

    void logOperation(int operationId, int horseId, ECPlayer player, boolean success);

    Optional<OperationLastPerformedInfo> getInformationAboutLastTimeOperationPerformed(int operationId, int horseId);

    List<Operation> getOperationsPerformedSince(int horseId, Duration duration);

    Optional<Date> getTimeOperationWasLastPerformed(int horseId, int operationId);

    Integer getCountOfOperationForHorseInDuration(int horseId, int operationId, Duration duration);
}
