/*
 * Tracks a horse's current sub-gait, starting at halt, and picks the fastest sub-gait the horse
 * may use right now. Candidates come from the shared HorseGaitCache and are filtered to those the
 * horse has unlocked: natural gaits always, and non-natural ones only with a dominant DMRT3
 * allele.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.common.Dominance;
import com.sydalix.core.allele.Allele;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

public class HorseGaitAccessor extends AbstractHorseAccessor {

    private HorseSubGait currentGait;

    private static final HorseGaitCache horseGaitCache = HorseGaitCache.getInstance();

    public HorseGaitAccessor(EQHorse horse) {
        super(horse);
        currentGait = Halt.DEFAULT;
    }

    public HorseSubGait getCurrentGait() {
        return currentGait;
    }

    public void setCurrentGait(HorseSubGait currentGait) {
        this.currentGait = currentGait;
    }

    public HorseSubGait getHighestAvailable() {
        return getHighestAvailable(Gallop.FULL);
    }

    public HorseSubGait getHighestAvailable(HorseSubGait maximum) {
        long stamina = horse.getStamina().getPoints();
        long warmUp = horse.getWarmUp().getValue();

        // Sub-gaits faster than the maximum are dropped first, and sorting by speed in descending
        // order before the other filters lets findFirst return the fastest sub-gait that meets
        // both the stamina and warm-up requirements. If nothing qualifies, collected walk is
        // returned, even when the horse lacks the stamina for it.
        return streamUnlocked()
                .filter(g -> g.getBlocksPerSecond() <= maximum.getBlocksPerSecond())
                .sorted(Comparator.comparing(HorseSubGait::getBlocksPerSecond).reversed())
                .filter(g -> g.getMinimumStamina() <= stamina)
                .filter(g -> g.getRequiredWarmUpScore() <= warmUp)
                .findFirst()
                .orElse(Walk.COLLECTED);
    }

    public Stream<HorseSubGait> streamUnlocked() {
        List<HorseSubGait> subGaits = horseGaitCache.getAll();

        return subGaits.stream()
                .filter(this::canHorseUseGait);
    }

    private boolean canHorseUseGait(HorseSubGait gait) {
        if (gait.getMainGait().isNatural()) return true;

        return horse.getGenetics().getAllele(Allele.DMRT3).dominance() == Dominance.DOMINANT;
    }
}
