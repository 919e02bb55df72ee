/*
 * Derives a horse's conformation values from stored measurement rows and from per-area check
 * objects. Measurements come from two repositories shared by all instances. The measurement
 * definition gives an initial range, and the horse's row gives a percentage that is applied within
 * that range. Checks are built fresh on each call from their type. The speed, jump and stamina
 * effects average one percentage over every check type and scale it down to a factor.
 */
package com.sydalix.core.horse.conformation;

import com.sydalix.cdi.Service;
import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.conformation.check.BackConformationCheck;
import com.sydalix.core.conformation.check.BarrelConformationCheck;
import com.sydalix.core.conformation.check.ChestConformationCheck;
import com.sydalix.core.conformation.check.ConformationCheck;
import com.sydalix.core.conformation.check.ConformationCheckRating;
import com.sydalix.core.conformation.check.ConformationCheckResult;
import com.sydalix.core.conformation.check.FrontLegsConformationCheck;
import com.sydalix.core.conformation.check.HeadConformationCheck;
import com.sydalix.core.conformation.check.HindLegsConformationCheck;
import com.sydalix.core.conformation.check.HindquartersConformationCheck;
import com.sydalix.core.conformation.check.HoovesConformationCheck;
import com.sydalix.core.conformation.check.NeckConformationCheck;
import com.sydalix.core.conformation.check.ShouldersConformationCheck;
import com.sydalix.core.conformation.measurement.ConformationMeasurement;
import com.sydalix.core.conformation.measurement.ConformationMeasurementRepository;
import com.sydalix.core.conformation.measurement.ConformationMeasurementType;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.util.Arrays;
import java.util.function.ToDoubleFunction;

public class HorseConformationAccessor extends AbstractHorseAccessor {

    @Service
    private static HorseConformationMeasurementRepository horseConformationMeasurementRepository;

    @Service
    private static ConformationMeasurementRepository conformationMeasurementRepository;

    public HorseConformationAccessor(EQHorse horse) {
        super(horse);
    }

    public double getMeasurement(ConformationMeasurementType type) {
        ConformationMeasurement measurementType = conformationMeasurementRepository.findByType(type);
        HorseConformationMeasurement horsePart = horseConformationMeasurementRepository.findByHorseAndMeasurement(horse.getId(), measurementType.getId());
        if (horsePart == null) {
            // With no stored row the horse gets the midpoint of the initial range; a range of 140
            // to 160 gives 150.
            return (measurementType.getMinimumInitialValue() + measurementType.getMaximumInitialValue()) / 2;
        }

        // The horse's percentage, which is the mean of its two stored values, is applied through
        // PercentageUtils.of to the width of the initial range, and the result is added to the
        // minimum.
        double delta = measurementType.getMaximumInitialValue() - measurementType.getMinimumInitialValue();

        double percentageForHorse = horsePart.getValue();
        double valueFromPercentage = PercentageUtils.of(delta, percentageForHorse);

        return measurementType.getMinimumInitialValue() + valueFromPercentage;
    }

    public double getCheckPercentage(ConformationCheckType type) {
        // Each of the three check getters builds its own check object, so reading both the
        // percentage and the rating for one type constructs the check twice.
        ConformationCheck check = getCheck(type);
        return check.getConformationPercentage();
    }

    public ConformationCheckResult getCheckResult(ConformationCheckType type) {
        ConformationCheck check = getCheck(type);
        return check.checkConformation();
    }

    public ConformationCheckRating getCheckRating(ConformationCheckType type) {
        ConformationCheck check = getCheck(type);
        return check.getConformationRating();
    }

    public float getSpeedEffect() {
        return getAverageValueFromConformation(ConformationCheck::getSpeedEffectPercentage);
    }

    public float getJumpEffect() {
        return getAverageValueFromConformation(ConformationCheck::getJumpEffectPercentage);
    }

    public float getMaximumStaminaEffect() {
        return getAverageValueFromConformation(ConformationCheck::getStaminaEffectPercentage);
    }

    private float getAverageValueFromConformation(ToDoubleFunction<ConformationCheck> function) {
        // Averages the chosen percentage over every ConformationCheckType and divides by 100, so
        // checks giving 90 and 110 produce 1.0f. With no check types, the fallback of 100 also
        // yields 1.0f. The float cast applies to the average before the division.
        return (float) Arrays.stream(ConformationCheckType.values())
                .map(this::getCheck)
                .mapToDouble(function)
                .average()
                .orElse(100.0) / 100;
    }

    private ConformationCheck getCheck(ConformationCheckType conformationCheckType) {
        // Builds a new check bound to this horse on each call. The switch expression has no
        // default, so every ConformationCheckType constant needs a case here for the code to
        // compile.
        return switch (conformationCheckType) {
            case BACK -> new BackConformationCheck(horse);
            case BARREL -> new BarrelConformationCheck(horse);
            case CHEST -> new ChestConformationCheck(horse);
            case FRONT_LEGS -> new FrontLegsConformationCheck(horse);
            case HEAD -> new HeadConformationCheck(horse);
            case HIND_LEGS -> new HindLegsConformationCheck(horse);
            case HINDQUARTERS -> new HindquartersConformationCheck(horse);
            case NECK -> new NeckConformationCheck(horse);
            case HOOVES -> new HoovesConformationCheck(horse);
            case SHOULDERS -> new ShouldersConformationCheck(horse);
        };
    }
}
