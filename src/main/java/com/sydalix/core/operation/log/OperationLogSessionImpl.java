/*
 * Implements the operation log session on top of OperationLogRepository, stamping each new entry
 * with the current time and the player's id. The lookup methods turn stored epoch milliseconds
 * into a Duration, a Date or a time window. getOperationsPerformedSince also resolves the logged
 * operation ids into Operation objects through OperationRepository.
 */
package com.sydalix.core.operation.log;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.operation.Operation;
import com.sydalix.core.operation.OperationRepository;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public class OperationLogSessionImpl implements OperationLogSession {

    @Service
    private OperationLogRepository operationLogRepository;
    @Service
    private OperationRepository operationRepository;

    @Override
    public void logOperation(int operationId, int horseId, ECPlayer player, boolean success) {
        // The id starts at 0; when the entry is written through OperationLogDatabase.create, the
        // generated key replaces it.
        OperationLog newEntry = new OperationLog(
                0,
                operationId,
                horseId,
                player.getId(),
                System.currentTimeMillis(),
                success
        );
        operationLogRepository.add(newEntry);
    }

    @Override
    public Optional<OperationLastPerformedInfo> getInformationAboutLastTimeOperationPerformed(int operationId, int horseId) {
        Optional<OperationLog> logOptional = operationLogRepository.findMostRecentLogForOperationAndHorse(operationId, horseId);
        return logOptional.map(log -> new OperationLastPerformedInfo(log.isSuccess(), DateUtils.durationSince(log.getTimeStamp())));
    }

    @Override
    public List<Operation> getOperationsPerformedSince(int horseId, Duration duration) {
        // The window start comes from passing the negated duration to
        // DateUtils.futureDurationOffset, the same cutoff that
        // getCountOfOperationForHorseInDuration uses.
        List<OperationLog> logs = operationLogRepository.findLogsByHorseSince(horseId, DateUtils.futureDurationOffset(duration.negated()));
        // distinct keeps one id per operation, so an operation logged three times in the window
        // appears once in the result.
        List<Integer> operationIds = logs.stream().map(OperationLog::getOperationId).distinct().toList();
        return operationRepository.findByKeys(operationIds);
    }

    @Override
    public Optional<Date> getTimeOperationWasLastPerformed(int horseId, int operationId) {
        Optional<OperationLog> mostRecent = operationLogRepository.findMostRecentLogForOperationAndHorse(operationId, horseId);
        return mostRecent.map(OperationLog::getTimeStamp).map(Date::new);
    }

    @Override
    public Integer getCountOfOperationForHorseInDuration(int horseId, int operationId, Duration duration) {
        return operationLogRepository.getCountOfOperationSince(horseId, operationId, DateUtils.futureDurationOffset(duration.negated()));
    }
}
