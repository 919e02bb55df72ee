/*
 * Contract for recording horse actions and asking about them: which types occurred recently, how
 * long since a type was last done, and how often it was done, in total or within a window.
 */
package com.sydalix.core.horse.action.log;

import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public interface HorseActionLogSession {
  void logAction(EQHorse horse, HorseActionType actionType);
  List<HorseActionType> getRecentActions(EQHorse horse);
  Optional<Duration> getDurationSinceActionTypeLastPerformedForHorse(EQHorse horse, HorseActionType actionType);
  int getCountOfActionInPastDuration(EQHorse horse, HorseActionType actionType, Duration duration);
  int getCountOfAction(EQHorse horse, HorseActionType actionType);
}
