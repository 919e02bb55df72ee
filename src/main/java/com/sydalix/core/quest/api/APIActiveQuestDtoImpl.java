/*
 * Exposes one player's active quest through the API as a live view. Every getter reads from, and
 * every setter writes to, the wrapped PlayerQuestState; the constructor keeps only that reference.
 * Start time, stopwatches, timers and objectives are wrapped in new view objects on each call.
 * Money rewards pass through the statically injected EconomyTransformer when read, and setters
 * accept either a plain number or a money DTO.
 */
package com.sydalix.core.quest.api;

import com.sydalix.api.common.APIActiveQuestDto;
import com.sydalix.api.common.APIActiveQuestObjectivesDto;
import com.sydalix.api.common.APIActiveQuestStopwatchesDto;
import com.sydalix.api.common.APIActiveQuestTimersDto;
import com.sydalix.api.common.APIMoneyValueDto;
import com.sydalix.api.common.APIQuestStartTimeDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.economy.EconomyTransformer;
import com.sydalix.core.quest.state.PlayerQuestState;

public class APIActiveQuestDtoImpl implements APIActiveQuestDto {
    private final PlayerQuestState playerQuestState;
    /**
     * Shared by every instance; it must be injected before either money getter is called.
     */
    @Service private static EconomyTransformer economyTransformer;

    public APIActiveQuestDtoImpl(PlayerQuestState playerQuestState) {
        this.playerQuestState = playerQuestState;
    }

    @Override
    public String getName() {
        return playerQuestState.getQuest().getName();
    }

    @Override
    public APIQuestStartTimeDto getStartTime() {
        // A new wrapper is built on each call, and its elapsed duration is computed when read, not
        // here.
        return new APIQuestStartTimeDtoImpl(playerQuestState.getStartTime());
    }

    @Override
    public APIActiveQuestStopwatchesDto getStopwatches() {
        return new APIActiveQuestStopwatchesDtoImpl(playerQuestState.getStopwatches());
    }

    @Override
    public APIActiveQuestTimersDto getTimers() {
        return new APIActiveQuestTimersDtoImpl(playerQuestState.getTimers());
    }

    @Override
    public Integer getFirstXpReward() {
        return playerQuestState.getFirstXpReward();
    }

    @Override
    public void setFirstXpReward(Integer xp) {
        playerQuestState.setFirstXpReward(xp);
    }

    @Override
    public Integer getReplayXpReward() {
        return playerQuestState.getReplayXpReward();
    }

    @Override
    public void setReplayXpReward(Integer xp) {
        playerQuestState.setReplayXpReward(xp);
    }

    @Override
    public APIMoneyValueDto getFirstMoneyReward() {
        return economyTransformer.toApiDto(playerQuestState.getFirstMoneyReward());
    }

    @Override
    public void setFirstMoneyReward(Object money) {
        // Accepts any Number, converted with doubleValue (an Integer 50 becomes 50.0), or a money
        // DTO whose value is taken. Every other type is rejected.
        if (money instanceof Number) {
            playerQuestState.setFirstMoneyReward(((Number) money).doubleValue());
        } else if (money instanceof APIMoneyValueDto) {
            playerQuestState.setFirstMoneyReward(((APIMoneyValueDto) money).getValue());
        } else {
            // A null argument fails both instanceof checks and reaches this branch, where
            // money.toString() throws NullPointerException rather than IllegalArgumentException.
            throw new IllegalArgumentException(String.format("Invalid money value: %s", money.toString()));
        }
    }

    @Override
    public APIMoneyValueDto getReplayMoneyReward() {
        return economyTransformer.toApiDto(playerQuestState.getReplayMoneyReward());
    }

    @Override
    public void setReplayMoneyReward(Object money) {
        // Uses the same conversion rules as setFirstMoneyReward, applied to the replay reward.
        if (money instanceof Number) {
            playerQuestState.setReplayMoneyReward(((Number) money).doubleValue());
        } else if (money instanceof APIMoneyValueDto) {
            playerQuestState.setReplayMoneyReward(((APIMoneyValueDto) money).getValue());
        } else {
            throw new IllegalArgumentException(String.format("Invalid money value: %s", money.toString()));
        }
    }

    @Override
    public APIActiveQuestObjectivesDto getObjectives() {
        // Passes the whole state so that the objectives view can take both the quest's elements
        // and the player from it.
        return new APIActiveQuestObjectivesDtoImpl(playerQuestState);
    }
}
