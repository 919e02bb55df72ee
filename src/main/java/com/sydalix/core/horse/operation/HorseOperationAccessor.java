/*
 * Answers operation-history questions for one horse by passing the horse's id and the operation's
 * id to the shared operation log session.
 */
package com.sydalix.core.horse.operation;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.operation.Operation;
import com.sydalix.core.operation.log.OperationLogSession;

import java.time.Duration;
import java.util.Optional;

public class HorseOperationAccessor extends AbstractHorseAccessor {

    @Service
    private static OperationLogSession operationLogSession;

    public HorseOperationAccessor(final EQHorse horse) {
        super(horse);
    }

    public Optional<Duration> getDurationSinceOperationLastPerformed(final Operation operation) {
        final var time = operationLogSession.getTimeOperationWasLastPerformed(horse.getId(), operation.getId());
        // If no time is logged for this horse and operation, the Optional stays empty. Otherwise
        // DateUtils.durationSince maps the logged time.
        return time.map(DateUtils::durationSince);
    }

    public Integer getCountInPastDuration(final Operation operation, final Duration duration) {
        // The result depends entirely on how the log session counts entries within the window that
        // ends now.
        return operationLogSession.getCountOfOperationForHorseInDuration(horse.getId(), operation.getId(), duration);
    }
}
