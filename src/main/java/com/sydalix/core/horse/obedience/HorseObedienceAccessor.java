/*
 * Decides whether a horse obeys a player's command by rolling against an obedience percentage,
 * which grows with the number of checks that player has failed in a row. The base percentage comes
 * from the injected obedience session. Per-player failure counts are kept in a nested counter
 * owned by this accessor instance. Each call to shouldObey both reads and then updates that
 * counter, so consecutive failures raise the odds until one success clears them.
 */
package com.sydalix.core.horse.obedience;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.ProbabilityUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.featureflag.FeatureFlag;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.StampedLock;

public class HorseObedienceAccessor extends AbstractHorseAccessor {

    @Service
    private static HorseObedienceSession horseObedienceSession;

    private final ObeyCheckFailures obeyCheckFailures = new ObeyCheckFailures();

    public HorseObedienceAccessor(final EQHorse horse) {
        super(horse);
    }

    public boolean shouldObey(final ECPlayer player) {
        // When the trust feature flag is off, every command is obeyed and the failure counter is
        // neither read nor changed.
        if (FeatureFlag.TRUST_OBEY.isDisabled()) {
            return true;
        }

        var obediencePercentage = getObediencePercentage(player);
        // Repeated failures raise the roll's threshold; for example, a base of 40 after 3
        // failures, with an increase setting of 5, rolls against 55.
        obediencePercentage += getIncreaseFromRepeating(player);

        final var shouldObey = ProbabilityUtils.testPercentageProbability(obediencePercentage);

        // A success clears this player's streak, and a failure extends it, so the next check uses
        // the updated count.
        if (shouldObey) {
            obeyCheckFailures.resetFailCount(player);
        }
        else {
            obeyCheckFailures.increaseFailCount(player);
        }

        return shouldObey;
    }

    private double getIncreaseFromRepeating(final ECPlayer player) {
        // Returns 0 for a player with no recorded failures, which adds nothing to the base
        // percentage.
        final var checksSinceLastSuccess = obeyCheckFailures.getChecksSinceLastSuccess(player);
        return checksSinceLastSuccess * HorseSettings.getObedienceIncreasePerRepeatingCommand();
    }

    public double getObediencePercentage(final ECPlayer player) {
        return horseObedienceSession.getHorsesObediencePercentageWithPlayer(horse, player);
    }

    /**
     * Keys failure counts by player id and guards every map access with a StampedLock: reads take
     * a read lock, and updates take a write lock.
     */
    private static class ObeyCheckFailures {

        private final Map<Integer, Integer> playerObeyFails = new HashMap<>(0);
        private final StampedLock lock = new StampedLock();


        public Integer getChecksSinceLastSuccess(final ECPlayer player) {
            final var stamp = lock.readLock();
            try {
                return playerObeyFails.getOrDefault(player.getId(), 0);
            }
            finally {
                lock.unlockRead(stamp);
            }
        }

        public void resetFailCount(final ECPlayer player) {
            final var stamp = lock.writeLock();
            try {
                // The entry is removed rather than set to 0, so the map holds only players with an
                // open failure streak.
                playerObeyFails.remove(player.getId());
            }
            finally {
                lock.unlockWrite(stamp);
            }
        }

        public void increaseFailCount(final ECPlayer player) {
            final var stamp = lock.writeLock();
            try {
                // The read and the put happen under the same write lock, so two failures recorded
                // at once both count.
                final var current = playerObeyFails.getOrDefault(player.getId(), 0);
                playerObeyFails.put(player.getId(), current + 1);
            }
            finally {
                lock.unlockWrite(stamp);
            }
        }
    }
}
