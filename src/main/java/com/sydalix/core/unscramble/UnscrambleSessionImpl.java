package com.sydalix.core.unscramble;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.ListUtils;
import com.sydalix.common.util.StringUtils;
import com.sydalix.common.util.ThreadUtils;
import com.sydalix.core.economy.SingleAccountEconomyResponse;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.utilities.BroadcastMessageHelper;
import com.sydalix.logging.Log;

import java.util.List;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;

public class UnscrambleSessionImpl implements UnscrambleSession {

    @Service
    private UnscrambleWordRepository unscrambleWordRepository;

    // Timer used to schedule new rounds
    private final Timer newRoundStartTimer = new Timer(ThreadUtils.threadName("unscramble-round-timer"));
    // Timer used to schedule the end time for previous round
    private final Timer roundEndTimer = new Timer(ThreadUtils.threadName("unscramble-round-end-timer"));

    @Override
    public synchronized void startRound() {
        if(UnscrambleRound.hasCurrent()) {
            // In the case that a player guesses the word just as the round timer expires,
            // we do not want to overwrite the currently in-progress round with a new round
            return;
        }
        Optional<UnscrambleWord> wordToPlay = getRandomWord();
        if(wordToPlay.isPresent()) {
            UnscrambleWord word = wordToPlay.get();
            // The word is lowercased before scrambling, so letter case in the stored word never
            // gives a hint.
            String scrambled = StringUtils.scrambleNoMixingWords(word.getWord().toLowerCase());

            TimerTask endTask = new TimerTask() {
                @Override
                public void run() {
                    endRound();
                }
            };
            // Seconds are multiplied as a long, so 120 becomes 120000 ms without int overflow.
            roundEndTimer.schedule(endTask, UnscrambleSettings.getRoundDurationSeconds() * ApplicationConstants.MILLISECONDS_IN_SECOND);

            UnscrambleRound newRound = new UnscrambleRound(word, scrambled, endTask);
            // The round is set as current before the broadcast, so a guess sent in reply to the
            // message always finds it.
            UnscrambleRound.setCurrent(newRound);
            BroadcastMessageHelper.broadcastMessage(I18n.getLabel("unscramble.new-word", scrambled));
        } else {
            // If no words are retrieved then don't start the round, try again later.
            scheduleNextRound();
        }
    }

    /**
     * Ends the round when the end-round timer is fired before any player guesses the word correctly
     */
    private void endRound() {
        Optional<UnscrambleRound> round = UnscrambleRound.getCurrent();
        if(round.isPresent()) {
            UnscrambleRound.clearCurrent();
            BroadcastMessageHelper.broadcastMessage(I18n.getLabel("unscramble.no-one-guessed", round.get().getWordInPlay().getWord()));
            // Puts a round-wait pause between rounds; with the defaults, each word is shown 120 s
            // and the next one appears 30 s later.
            scheduleNextRound();
        } else {
            log.warn("Attempt to end an unscramble round when no round was in progress");
        }
    }

    /**
     * Starts a round after the configured waiting period.
     */
    private void scheduleNextRound() {
        newRoundStartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                startRound();
            }
        }, UnscrambleSettings.getRoundWaitSeconds() * ApplicationConstants.MILLISECONDS_IN_SECOND);
    }

    @Override
    public synchronized UnscrambleResponse processGuess(ECPlayer player, String guess) {
        Optional<UnscrambleRound> round = UnscrambleRound.getCurrent();
        if(round.isPresent()) {
            String currentWord = round.get().getWordInPlay().getWord();
            if(currentWord.equalsIgnoreCase(guess)) {
                // We cancel the timer to ensure it doesn't expire at the same time as this guess and call endRound on a new round
                round.get().getEndTask().cancel();
                UnscrambleRound.clearCurrent();
                // The next round is scheduled before the broadcast and reward, so a failing reward
                // never stops the game.
                scheduleNextRound();
                BroadcastMessageHelper.broadcastMessage(I18n.getLabel("unscramble.player-guessed-correct", player.getIgn(), currentWord));
                TaskScheduler.executeAsyncTask(() -> {
                    // The reward is deposited in an async task so guesses can continue while the transaction is completed.
                    SingleAccountEconomyResponse response = player.getEconomy().deposit(UnscrambleSettings.getMoneyReward(), I18n.getLabel("unscramble.win-transaction-line"), "Unscramble");
                    player.sendMessage(I18n.getLabel("unscramble.you-won", response.amountFormatted()));
                });
                return UnscrambleResponse.correct(currentWord);
            }
        }
        return UnscrambleResponse.incorrect();
    }

    @Override
    public Optional<String> getCurrentWord() {
        Optional<UnscrambleRound> round = UnscrambleRound.getCurrent();
        if(round.isPresent()) {
            String currentWord = round.get().getCurrentWordScrambled();
            if(currentWord != null) {
                return Optional.of(currentWord);
            }
        }
        return Optional.empty();
    }

    private Optional<UnscrambleWord> getRandomWord() {
        // Called on every start, so words enabled or disabled in the repository take effect from
        // the next round.
        List<UnscrambleWord> enabled = unscrambleWordRepository.findEnabledWords();
        if(enabled.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(ListUtils.getRandomItem(enabled));
    }

    private static final Log log = Log.getLogger(UnscrambleSessionImpl.class.getName());

}
