/*
 * Gives one horse's feeding and drinking state: fullness and hydration percentages, the status
 * bands derived from them, grams consumed over a duration, and time since it last ate or drank.
 * Reads and consumption history go through HorseProvisionSession using the horse or its id, while
 * giving and taking go through HorseProvisionGiveSession. The two percentages are held in
 * CachedValue fields built with a two-minute duration, and every method that changes intake calls
 * expire() on each value the change can affect.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.common.ProvisionType;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.Optional;
import java.util.UUID;

public class HorseProvisionAccessor extends AbstractHorseAccessor {
    @Service
    private static HorseProvisionSession horseProvisionSession;
    @Service
    private static HorseProvisionGiveSession horseProvisionGiveSession;

    /**
     * The loaders call the session with this accessor's horse; keeping the two percentages apart
     * lets a food change expire fullness without touching hydration.
     */
    private final CachedValue<Double> fullnessValue = new CachedValue<>(this::getUpdatedFullnessValue, Duration.ofMinutes(2));
    private final CachedValue<Double> hydrationValue = new CachedValue<>(this::getUpdatedHydrationValue, Duration.ofMinutes(2));

    public HorseProvisionAccessor(EQHorse horse) {
        super(horse);
    }

    public HorseFullnessStatus getFullnessState() {
        double percentage = getFullnessPercentage();
        // Derived from getFullnessPercentage, so the band and the percentage come from the same
        // cached value.
        return HorseFullnessStatus.getStatusFromPercentage(percentage);
    }

    public double getFullnessPercentage() {
        return fullnessValue.get();
    }

    public float getFullness() {
        // Turns the percentage into a fraction: 85.0 becomes 0.85f, and an overfed 130.0 gives
        // 1.3f, above 1.
        return (float) (getFullnessPercentage() / 100);
    }

    public HorseHydrationStatus getHydrationState() {
        double percentage = getHydrationPercentage();
        // Uses the same band bounds as fullness, applied to the cached hydration percentage.
        return HorseHydrationStatus.getStatusFromPercentage(percentage);
    }

    public double getHydrationPercentage() {
        return hydrationValue.get();
    }

    public float getHydration() {
        return (float) (getHydrationPercentage() / 100);
    }

    public double getGramsOfFoodConsumedInPastDuration(Duration duration) {
        // Consumption history is looked up by horse id, whereas the time since the last meal or
        // drink is asked for with the whole horse.
        return horseProvisionSession.getGramsOfFoodConsumedInPastDuration(horse.getId(), duration);
    }

    public double getGramsOfExpiredFoodConsumedInPastDuration(Duration duration) {
        return horseProvisionSession.getGramsOfExpiredFoodConsumedInPastDuration(horse.getId(), duration);
    }

    public double getGramsOfSpoiledFoodConsumedInPastDuration(Duration duration) {
        return horseProvisionSession.getGramsOfSpoiledFoodConsumedInPastDuration(horse.getId(), duration);
    }
    public Optional<Duration> getDurationSinceFoodLastConsumed() {
        // The API type wrappers turn an empty result here into null.
        return horseProvisionSession.getDurationSinceHorseLastAte(horse);
    }

    public double getGramsOfDrinkConsumedInPastDuration(Duration duration) {
        return horseProvisionSession.getGramsOfDrinkConsumedInPastDuration(horse.getId(), duration);
    }

    public double getGramsOfExpiredDrinkConsumedInPastDuration(Duration duration) {
        return horseProvisionSession.getGramsOfExpiredDrinkConsumedInPastDuration(horse.getId(), duration);
    }
    public double getGramsOfSpoiledDrinkConsumedInPastDuration(Duration duration) {
        return horseProvisionSession.getGramsOfSpoiledDrinkConsumedInPastDuration(horse.getId(), duration);
    }
    public Optional<Duration> getDurationSinceDrinkLastConsumed() {
        return horseProvisionSession.getDurationSinceHorseLastDrank(horse);
    }


    public void giveGramsOfFood(double grams) {
        horseProvisionGiveSession.giveGramsOfType(ProvisionType.FOOD, horse, grams);
        // Only fullness is expired, since this changes food alone; the drink methods below expire
        // only hydration.
        fullnessValue.expire();
    }

    public void takeGramsOfFood(double grams) {
        horseProvisionGiveSession.takeGramsOfType(ProvisionType.FOOD, horse, grams);
        fullnessValue.expire();
    }


    public void giveGramsOfDrink(double grams) {
        horseProvisionGiveSession.giveGramsOfType(ProvisionType.DRINK, horse, grams);
        hydrationValue.expire();
    }

    public void takeGramsOfDrink(double grams) {
        horseProvisionGiveSession.takeGramsOfType(ProvisionType.DRINK, horse, grams);
        hydrationValue.expire();
    }

    public boolean giveProvision(UUID provisionUuid, ECPlayer givingPlayer, double units) throws ProvisionGiveException {
        // Both values are expired because the given provision may be food or drink; nothing is
        // expired when the session reports nothing taken, and a ProvisionGiveException thrown by
        // the session leaves both cached values as they were.
        boolean taken = horseProvisionGiveSession.giveProvision(provisionUuid, horse, givingPlayer, units);
        if(taken) {
            fullnessValue.expire();
            hydrationValue.expire();
        }
        return taken;
    }

    public boolean giveProvision(ProvisionContainerInfo provision, double units) {
        // Same as the overload above, but for container info already at hand, with no giving
        // player and no checked exception.
        boolean taken = horseProvisionGiveSession.giveProvision(provision, horse, units);
        if(taken) {
            fullnessValue.expire();
            hydrationValue.expire();
        }
        return taken;
    }

    private double getUpdatedFullnessValue() {
        // Loader for fullnessValue; within this class it is reached only through the cached value,
        // never called directly.
        return horseProvisionSession.getFullnessPercentage(horse);
    }

    private double getUpdatedHydrationValue() {
        return horseProvisionSession.getHydrationPercentage(horse);
    }
}
