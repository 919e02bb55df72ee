/*
 * Repository for action log entries, backed by HorseActionLogDatabase and indexed by horse id.
 * Per-horse queries go through that index. Lookups by horse and action build a search query that
 * filters on both, and the most-recent lookup also sorts newest first.
 */
package com.sydalix.core.horse.action.log;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.common.HorseActionType;
import com.sydalix.common.util.DateUtils;

import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.ToLongFunction;

public class HorseActionLogRepository extends Repository<HorseActionLog, Long>
{

  @Service
  private HorseActionLogDatabase horseActionLogDatabase;

  @Override
  protected RepositoryDatasource<HorseActionLog, Long> getDatasource()
  {
    return horseActionLogDatabase;
  }

  /**
   * The index key is the boxed horse id, which is what findByHorse passes to findListByIndexKey.
   */
  @Override
  protected Function<HorseActionLog, Object> getIndexFunction() {
    return HorseActionLog::getHorseId;
  }

  public List<HorseActionLog> findByHorse(int horseId)
  {
    return findListByIndexKey(horseId);
  }

  public List<HorseActionLog> findActionsInPastDuration(int horseId, Duration duration)
  {
    // The window is exclusive: with a duration of 60 seconds, an entry exactly 60000 ms old is
    // dropped and one 59999 ms old is kept.
    var list = findByHorse(horseId);
    return list.stream()
        .filter(log -> DateUtils.durationSince(log.getTimeStamp()).toMillis() < duration.toMillis())
        .toList();
  }

  public Optional<HorseActionLog> findMostRecentByHorseAndAction(int horseId, HorseActionType actionType)
  {
    // Sorting by timestamp in descending order before single() puts the latest entry first.
    return createSearchQuery()
        .filter(log -> log.getHorseId() == horseId)
        .filter(log -> log.getAction().equals(actionType))
        .sortReverse((ToLongFunction<HorseActionLog>) HorseActionLog::getTimeStamp)
        .single();
  }

  public List<HorseActionLog> findByHorseAndAction(int horseId, HorseActionType actionType)
  {
    return createSearchQuery()
        .filter(log -> log.getHorseId() == horseId)
        .filter(log -> log.getAction().equals(actionType))
        .many();
  }

}
