/*
 * Gives a breeding stress value only for mares that have had at least one attempt within the last
 * day. Stallions, mares with no attempts and older attempts give 0.
 */
package com.sydalix.mod.horse.breeding;

import com.sydalix.common.HorseGender;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stress.HorseStressProvider;

import java.time.Duration;

public class HorseBreedingStressProvider implements HorseStressProvider {
    @Override
    public float getStressPercentage(EQHorse horse) {
        if (horse.getHorseGender() == HorseGender.MARE) {
            int attempts = horse.getBreeding().getTotalBreedingAttempts();
            if (attempts == 0) {
                return 0.f;
            }
            // orElseThrow relies on a last attempt being present whenever the count is above zero.
            Duration durationSince = horse.getBreeding().getDurationSinceHorseLastHadBreedingAttempt().orElseThrow();
            // toDays truncates, so any gap shorter than two whole days passes this check.
            if (durationSince.toDays() <= 1) {
                float stressIncreaseFactor = attempts / 10f;
                // Example: 5 attempts gives max(0.5, 1) = 1 and so 0; 20 attempts gives (1 - 2) /
                // 3 ≈ -0.33.
                return (1.f - Math.max(stressIncreaseFactor, 1.f)) / 3.f;
            }
        }
        return 0.f;
    }
}
