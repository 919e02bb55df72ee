/*
 * Handles a player's daily join reward. It reads the player's stored streak and last reward time,
 * and returns empty if the player was already rewarded that day. Otherwise it resets the streak
 * after a missed day, increments it, and grants a random reward chosen for the new streak. The
 * reward can be XP, money or a Groovy script, and their messages are joined into one optional
 * message. The streak and reward time are saved even when no reward or message results.
 */
package com.sydalix.core.player.dailyjoin;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.dailyjoin.DailyJoinReward;
import com.sydalix.core.dailyjoin.DailyJoinRewardSession;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public class PlayerDailyJoinRewardSessionImpl implements PlayerDailyJoinRewardSession {
    @Service
    private DailyJoinRewardSession dailyJoinRewardSession;

    @Override
    public Optional<String> processPlayerJoin(CorePlayer player) {
        int streak = player.getDailyJoinDayStreak();

        // A null last reward time means the player has never been rewarded, so the stored streak
        // is simply incremented.
        if(player.getLastDailyJoinRewardTime() != null) {
            // Both day numbers are counted from time 0, so they can be compared directly. For
            // example, with a last reward on day 100, a join on day 100 returns empty, day 101
            // continues the streak, and day 102 gives a gap of 2, which resets the streak to 0 and
            // then to 1 after the increment.
            int currentDay = DateUtils.daysSince(0);
            int lastRewardDay = DateUtils.daysBetween(new Date(0), player.getLastDailyJoinRewardTime());
            if(currentDay == lastRewardDay) {
                //Player has already been rewarded today
                return Optional.empty();
            }
            else if(currentDay - lastRewardDay > 1){
                //It's been more than one day since the player was rewarded
                streak = 0;
            }
        }

        streak++;
        // The new streak is set before the reward is given, so processScript reads the streak the
        // reward was chosen for.
        player.setDailyJoinDayStreak(streak);
        Optional<String> response = giveDailyJoinReward(player, streak);
        // The time is recorded after the reward attempt but whether or not a reward was found, so
        // a missing reward still uses up the day.
        player.setLastDailyJoinRewardTime(new Date());
        // One save stores both the new streak and the time.
        player.save();

        return response;
    }

    private Optional<String> giveDailyJoinReward(CorePlayer player, int dayStreak) {
        // The reward pool depends on the streak; an empty result only logs a warning.
        Optional<DailyJoinReward> reward = dailyJoinRewardSession.getRandomJoinReward(dayStreak);

        if(reward.isEmpty()) {
            log.warn("No daily join rewards for a day streak of {}", dayStreak);
            return Optional.empty();
        }

        DailyJoinReward r = reward.get();

        // Rewards are applied in a fixed order of XP, money, then script, and their messages are
        // joined in that order with newlines. For example, 50 XP and 100 money with no script give
        // "50", a newline, then the formatted 100.
        Optional<String> xpMessage = processXpReward(r, player);
        Optional<String> moneyMessage = processMoneyReward(r, player);
        Optional<String> scriptMessage = processScript(r, player);
        List<String> messages = new ArrayList<>();
        xpMessage.ifPresent(messages::add);
        moneyMessage.ifPresent(messages::add);
        scriptMessage.ifPresent(messages::add);

        if(messages.isEmpty()) {
            return Optional.empty();
        }

        return Optional.of(String.join("\n", messages));
    }

    private Optional<String> processXpReward(DailyJoinReward reward, CorePlayer player) {
        // Zero or negative XP grants nothing and adds no message.
        if(reward.getXpReward() > 0) {
            player.getProgression().giveXp(reward.getXpReward());
            // The XP message is just the number as text.
            return Optional.of("" + reward.getXpReward());
        }

        return Optional.empty();
    }

    private Optional<String> processMoneyReward(DailyJoinReward reward, CorePlayer player) {
        // Only positive amounts are deposited, and the same fixed text is passed as both
        // descriptive arguments.
        if(reward.getMoneyReward() > 0) {
            player.getEconomy().deposit(reward.getMoneyReward(), "Daily Join Reward", "Daily Join Reward");
            return Optional.of(EconomyUtilities.formatCurrency(reward.getMoneyReward()));
        }

        return Optional.empty();
    }

    private Optional<String> processScript(DailyJoinReward reward, CorePlayer player) {
        // A reward with no script skips execution and so never returns the reward's message.
        if(reward.getScript().isEmpty()) {
            return Optional.empty();
        }

        try {
            GroovyStandardScriptExecutor.start(reward.getScript())
                    .withPlayer(new APIPlayerDtoImpl(player))
                    .withVariable("dayStreak", player.getDailyJoinDayStreak())
                    .execute();

            // The reward's message is returned only after the script runs without error; a null
            // message gives empty.
            return Optional.ofNullable(reward.getMessage());
        } catch(GroovyException ex) {
            // Script failures are logged and swallowed, so XP and money already granted stay given
            // and the join still completes.
            log.error(String.format("Error executing daily join reward script for reward %s and player %s", reward.getId(), player.getIgn()), ex);
        }

        return Optional.empty();
    }

    private static final Log log = Log.getLogger(PlayerDailyJoinRewardSessionImpl.class.getName());
}
