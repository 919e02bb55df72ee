/*
 * Central logic for a horse's shoes: fitting and removal go through horse actions, while repair
 * and losing one shoe edit the horse's shoe record directly and save the horse. Each stat getter
 * scales the fitted shoe's bonus by its effectiveness, the fraction of shoe life left, so bonuses
 * fade linearly toward neutral as the end time nears. With no shoe, each getter returns the
 * neutral value.
 */
package com.sydalix.core.horse.shoe;

import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.hoof.GroundType;
import com.sydalix.core.shoe.HorseShoe;
import com.sydalix.core.shoe.TractionPercentage;
import com.sydalix.featureflag.FeatureFlag;

import java.util.Optional;

public class HorseShoeAccessor extends AbstractHorseAccessor {

    public HorseShoeAccessor(EQHorse horse) {
        super(horse);
    }

    /**
     * Refuses whenever any shoe record exists, even one whose shoe lookup yields nothing; the
     * record itself is created by HorseShoeFitAction.execute when processAction runs that action.
     */
    public void setShoe(HorseShoe shoe) throws HorseShoeException {
        // only one shoe can be fitted at a time
        if (horse.getHorseShoe() != null) {
            throw new HorseShoeException(I18n.getLabel("horse-shoe.has-shoe-on-already"));
        }

        horse.getActions().processAction(new HorseShoeFitAction(horse, shoe));
    }

    /**
     * Empty both when no record exists and when the record's cached shoe lookup returns null.
     */
    public Optional<HorseShoe> getShoe() {
        if (horse.getHorseShoe() == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(horse.getHorseShoe().getShoe());
    }

    public Optional<Double> getEffectivenessPercentage() {
        var shoe = getShoe();
        if (shoe.isPresent()) {
            var effectiveness = calculateShoeEffectiveness(shoe.get());
            return Optional.of(effectiveness * 100.0);
        }
        return Optional.empty();
    }

    public void repairShoe() throws HorseShoeException {
        var shoe = horse.getShoes().getShoe();
        if (shoe.isEmpty()) {
            throw new HorseShoeException(I18n.getLabel("horse-shoe.no-shoes-on"));
        }
        // Resets the end time to a full shoe life from now, restoring effectiveness; the fitted
        // count is untouched, so a lost shoe stays missing.
        horse.getHorseShoe().setShoeEndTime(shoe.get().getMaximumEndTimeForShoeFromNow().getTime());
        horse.save();
    }

    public void removeShoe() throws HorseShoeException {
        if (horse.getHorseShoe() == null) {
            throw new HorseShoeException(I18n.getLabel("horse-shoe.no-shoes-on"));
        }
        horse.getActions().processAction(new HorseShoeRemoveAction(horse));
    }

    public Optional<ShoeInformation> getInformationAboutShoe() {
        var shoe = horse.getShoes().getShoe();

        if (shoe.isEmpty()) {
            return Optional.empty();
        }

        var s = shoe.get();
        // Condition uses the effectiveness formula: 6 hours left on a 1-day shoe gives 0.25 × 100
        // = 25.0.
        var percentage = calculateShoeEffectiveness(s) * 100.0;
        var info = new ShoeInformation(s.getId(), s.getName(), percentage, horse.getHorseShoe().hasMissingShoe());
        return Optional.of(info);
    }

    public void removeOneShoe() {
        // check feature flag
        if (FeatureFlag.SHOES_FALLING_OFF.isDisabled()) {
            return;
        }

        // are there any shoes on the horse?
        if (horse.getHorseShoe() == null) {
            return;
        }

        // do we need to update the fitted shoe count?
        var count = horse.getHorseShoe().getFittedShoeCount();
        // The count only goes down to 0, and the horse is saved only when the count changed; at 0,
        // getSpeedPercentageEffect returns 100.
        if (count > 0) {
            horse.getHorseShoe().setFittedShoeCount(count-1);
            horse.save();
        }
    }

    public float getMaximumStaminaOffsetFactor() {
        var shoe = horse.getShoes().getShoe();
        if (shoe.isEmpty()) {
            return 1;
        }

        // get the shoe
        var s = shoe.get();
        var effectiveness = calculateShoeEffectiveness(s);
        // For example, 120 percent at 0.5 effectiveness gives 1 + 0.2 × 0.5 = 1.1.
        return (float) (1 + (s.getMaximumStaminaOffsetPercentage() / 100.0 - 1) * effectiveness);
    }

    public long getStaminaOffsetPerTickOffset() {
        var shoe = horse.getShoes().getShoe();
        if (shoe.isEmpty()) {
            return 0;
        }

        var s = shoe.get();

        var effectiveness = calculateShoeEffectiveness(s);
        // The cast truncates toward zero: an offset of 5 at 0.5 effectiveness gives 2.5, stored as
        // 2.
        return (long) (s.getStaminaOffsetPerTickOffset() * effectiveness);
    }

    public double getHoofWearReductionPercentage() {
        var shoe = horse.getShoes().getShoe();
        if (shoe.isEmpty()) {
            return 0d;
        }

        var s = shoe.get();
        var effectiveness = calculateShoeEffectiveness(s);
        // Linear in effectiveness: a 30 percent reduction at 0.5 effectiveness gives 15.0.
        return s.getHoofWearReductionPercentage() * effectiveness;
    }

    public double getSpeedPercentageEffect() {
        // no shoe on, then no effect
        var shoe = horse.getShoes().getShoe();
        if (shoe.isEmpty()) {
            return 100;
        }

        // with shoes losing effectiveness, according to calculation below, the speed
        // has to be as well
        var effectiveness = calculateShoeEffectiveness(shoe.get());

        // if we have no shoes,
        // speed should be 100
        if (horse.getHorseShoe().getFittedShoeCount() == 0) {
            return 100;
        }

        // A 110 percent shoe at 0.5 effectiveness gives 100 + 10 × 0.5 = 105.
        return 100 + (shoe.get().getSpeedOffsetPercentage() - 100) * effectiveness;
    }

    public float getTractionValue(GroundType groundType) {
        var shoe = horse.getShoes().getShoe();
        if (shoe.isEmpty()) {
            return 1;
        }

        var s = shoe.get();
        var percentage = getPercentage(s.getTractionPercentage(), groundType);
        // Moved toward 1 as effectiveness falls: a value of 1.2 at 0.5 effectiveness gives 1 + 0.2
        // × 0.5 = 1.1.
        var value = PercentageUtils.of(1.0F, percentage);

        var effectiveness = calculateShoeEffectiveness(s);
        return 1 + (value - 1) * effectiveness;
    }

    private double getPercentage(TractionPercentage tractionPercentage, GroundType groundType) {
        // A switch expression must cover every GroundType constant, so a new ground type will not
        // compile until a case is added here.
        return switch (groundType) {
            case HARD -> tractionPercentage.getHard();
            case SOFT -> tractionPercentage.getSoft();
            case LOOSE -> tractionPercentage.getLoose();
        };
    }

    /**
     * Fraction of the shoe's life left: 12 hours left on a 1-day shoe gives 43200000 / 86400000 =
     * 0.5. Once the end time has passed it is 0.
     */
    private float calculateShoeEffectiveness(HorseShoe shoe) {
        // milliseconds in one day
        var totalShoeDuration = shoe.getDurationDays() * ApplicationConstants.MILLISECONDS_IN_DAY;
        // Reads the end time from horse.getHorseShoe(), so a shoe record must exist; each caller
        // returns early when no shoe is found.
        var millisLeft = Math.max(0, DateUtils.millisUntil(horse.getHorseShoe().getShoeEndTime()));
        return (float) ((double) millisLeft / totalShoeDuration);
    }

}
