/*
 * Turns the tack on a horse into stat modifiers and records tack wear. The three stat methods
 * share calculateValueFromTack, which reads each TackType slot through the horse's
 * HorseTackAccessor, passes the chosen Tack value and the item's condition to PercentageUtils.of,
 * and averages over filled slots only, falling back to 100 when none are filled. Speed and maximum
 * stamina divide that average by 100 into a factor, so no tack gives 1.0. increaseWearForTack
 * gives every equipped item the full ride time and saves each one.
 */
package com.sydalix.core.horse.tack;

import com.sydalix.common.tack.TackType;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.Tack;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.ToDoubleFunction;

public class HorseTackSessionImpl implements HorseTackSession {

    @Override
    public float getSpeedOffsetFactor(EQHorse horse) {
        return (float) calculateValueFromTack(horse, Tack::getSpeedPercentageOffset) / 100;
    }

    @Override
    public float getMaximumStaminaOffset(EQHorse horse) {
        return (float) calculateValueFromTack(horse, Tack::getMaximumStaminaOffsetPercentage) / 100;
    }

    @Override
    public long getStaminaOffsetPerTickOffsetFromTack(EQHorse horse) {
        // No tack gives 100 - 100 = 0; an average of 82.5 gives 17.5, which the cast truncates to
        // 17.
        return (long) (100 - calculateValueFromTack(horse, Tack::getStaminaOffsetPerTickOffset));
    }

    private double calculateValueFromTack(EQHorse horse, ToDoubleFunction<Tack> function) {
        final HorseTackAccessor horseTack = horse.getTacks();
        return Arrays.stream(TackType.values())
            .map(horseTack::getTackForType)
            .filter(Optional::isPresent)
            .map(Optional::get)
            .mapToDouble(t -> {
                double value = function.applyAsDouble(t.tack());
                return PercentageUtils.of(value, t.getConditionPercentage());
            })
            .average()
            .orElse(100d);
    }

    @Override
    public void increaseWearForTack(EQHorse horse, Duration ridingDuration) {
        long millisToAdd = ridingDuration.toMillis();

        final List<HorseTackInfo<?, ?>> tackList = horse.getTacks().getAllTack();

        for (HorseTackInfo<?, ?> tack : tackList) {
            long newMillis = tack.inventoryItem().getTotalWearDuration() + millisToAdd;

            tack.inventoryItem().setTotalWearDuration(newMillis);
            tack.inventoryItem().save();
        }
    }
}
