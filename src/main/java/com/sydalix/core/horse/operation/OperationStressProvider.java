/*
 * Derives a horse's stress from operations performed on it within the past day.
 */
package com.sydalix.core.horse.operation;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stress.HorseStressProvider;
import com.sydalix.core.operation.Operation;
import com.sydalix.core.operation.log.OperationLogSession;

import java.time.Duration;
import java.util.List;

public class OperationStressProvider implements HorseStressProvider {

    @Service
    private OperationLogSession operationLogSession;

    @Override
    public float getStressPercentage(final EQHorse horse) {
        final List<Operation> operations = operationLogSession.getOperationsPerformedSince(horse.getId(), Duration.ofDays(1));

        // Only the most stressful operation counts, and the values are not summed. Stress
        // percentages of 20 and 50 become 0.2 and 0.5, giving 0.5. With no operations in the day,
        // the result is 0.0.
        return operations.stream()
                .map(Operation::getHorseStressPercentage)
                .map(p -> (float) (p / 100f))
                .max(Float::compare)
                .orElse(0.0f);
    }
}
