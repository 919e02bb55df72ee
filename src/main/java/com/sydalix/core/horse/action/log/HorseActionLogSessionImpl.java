/*
 * Records and queries horse actions through the log repository. logAction stores an entry stamped
 * with the current wall-clock time. The query methods fetch a horse's entries, narrowed by action
 * type or by a recent time window, then reduce them to distinct types, an elapsed duration or a
 * count.
 */
package com.sydalix.core.horse.action.log;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseActionType;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSettings;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public class HorseActionLogSessionImpl implements HorseActionLogSession {

  @Service
  private HorseActionLogRepository horseActionLogRepository;

  @Override
  public void logAction(EQHorse horse, HorseActionType horseActionType) {
    // This id is not written on insert; the datasource's create replaces it with the generated
    // key.
    HorseActionLog log = new HorseActionLog(0L, horse.getId(), horseActionType, System.currentTimeMillis());
    horseActionLogRepository.add(log);
  }

  @Override
  public List<HorseActionType> getRecentActions(EQHorse horse) {
    Duration duration = Duration.ofSeconds(HorseSettings.getRecentActionMemorySeconds());
    List<HorseActionLog> logs = horseActionLogRepository.findActionsInPastDuration(horse.getId(), duration);
    // distinct keeps the first-seen order, so entries of types A, B, A give [A, B].
    return logs.stream()
        .map(HorseActionLog::getAction)
        .distinct()
        .toList();
  }

  @Override
  public Optional<Duration> getDurationSinceActionTypeLastPerformedForHorse(EQHorse horse, HorseActionType type)
  {
    return horseActionLogRepository.findMostRecentByHorseAndAction(horse.getId(), type)
      .map(HorseActionLog::getTimeStamp)
      .map(DateUtils::durationSince);
  }

  @Override
  public int getCountOfActionInPastDuration(EQHorse horse, HorseActionType type, Duration duration) {
    List<HorseActionLog> logs = horseActionLogRepository.findByHorseAndAction(horse.getId(), type);
    // This window is inclusive, unlike findActionsInPastDuration. toIntExact throws
    // ArithmeticException if the count exceeds the int range.
    return Math.toIntExact(logs.stream()
        .filter(l -> DateUtils.durationSince(l.getTimeStamp()).toMillis() <= duration.toMillis())
        .count());
  }

  @Override
  public int getCountOfAction(EQHorse horse, HorseActionType type)
  {
    List<HorseActionLog> logs = horseActionLogRepository.findByHorseAndAction(horse.getId(), type);
    return logs.size();
  }
}
