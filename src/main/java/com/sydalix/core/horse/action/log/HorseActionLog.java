/*
 * Records one performance of an action type by a horse at a millisecond timestamp, keyed in the
 * repository by its numeric id.
 */
package com.sydalix.core.horse.action.log;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.HorseActionType;

public class HorseActionLog implements RepositoryEntity<Long>
{

  /**
   * This is the only mutable field; the datasource's create sets it to the database-generated key
   * after the insert.
   */
  private long id;
  private final int horseId;
  private final HorseActionType action;
  private final long timeStamp;

  public HorseActionLog(long id, int horseId, HorseActionType action, long timeStamp) {
    this.id = id;
    this.horseId = horseId;
    this.action = action;
    this.timeStamp = timeStamp;
  }

  @Override
  public Long getKey() {
    return getId();
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getHorseId() {
    return horseId;
  }

  public HorseActionType getAction() {
    return action;
  }

  public long getTimeStamp() {
    return timeStamp;
  }
}
