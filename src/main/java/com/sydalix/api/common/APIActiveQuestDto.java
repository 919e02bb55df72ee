/*
 * Read-mostly view of a running quest: its stopwatch, timer and objective maps plus XP and money
 * rewards, whose money setters take an untyped Object value.
 */
package com.sydalix.api.common;

public interface APIActiveQuestDto {
    String getName();
    APIQuestStartTimeDto getStartTime();
    APIActiveQuestStopwatchesDto getStopwatches();
    APIActiveQuestTimersDto getTimers();
    Integer getFirstXpReward();
    void setFirstXpReward(Integer amount);
    Integer getReplayXpReward();
    void setReplayXpReward(Integer amount);
    APIMoneyValueDto getFirstMoneyReward();
    void setFirstMoneyReward(Object value);
    APIMoneyValueDto getReplayMoneyReward();
    void setReplayMoneyReward(Object value);
    APIActiveQuestObjectivesDto getObjectives();
}
