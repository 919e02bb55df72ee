/*
 * Computes blood data for horses. A blood type is inherited at random from one of the two parents,
 * or drawn by weighted chance when the horse has no parents. Unit values start from the age
 * setting that matches the horse's age in months and are scaled by the combined factors of every
 * registered stat provider. Pressure starts from a fixed baseline that every pressure provider
 * multiplies in turn.
 */
package com.sydalix.core.horse.blood;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.common.util.ListUtils;
import com.sydalix.core.blood.BloodType;
import com.sydalix.core.blood.BloodTypeRepository;
import com.sydalix.core.blood.BloodUnit;
import com.sydalix.core.blood.age.BloodAgeSetting;
import com.sydalix.core.blood.age.BloodAgeSettingRepository;
import com.sydalix.core.horse.EQHorse;

import java.util.List;

public class HorseBloodSessionImpl implements HorseBloodSession {

    @Service
    private BloodAgeSettingRepository bloodAgeSettingRepository;
    @Service
    private BloodTypeRepository bloodTypeRepository;

    @Service
    private ServiceInstance<HorseBloodPressureProvider> horseBloodPressureProviders;
    @Service
    private ServiceInstance<HorseBloodUnitStatProvider> horseBloodUnitStatProviders;

    @Override
    public BloodType determineBloodTypeForHorse(EQHorse horse) {
        // Both parent lookups below run only on this branch, so a horse without parents never
        // dereferences a mother or father.
        if (horse.hasParents()) {
            return determineBloodTypeFromParents(horse);
        } else {
            return getRandomBloodType();
        }
    }

    private BloodType determineBloodTypeFromParents(EQHorse horse) {
        EQHorse mother = horse.getMother().getEqHorse();
        EQHorse father = horse.getFather().getEqHorse();

        // Inherit the blood type of one parent, chosen at random
        Integer bloodTypeId = ListUtils.getRandom(new Integer[]{mother.getBloodTypeId(), father.getBloodTypeId()});
        // Each parent has an equal chance of passing on its type, and the id is resolved again
        // through the repository.
        return bloodTypeRepository.findByKey(bloodTypeId);
    }

    private BloodType getRandomBloodType() {
        List<BloodType> bloodTypes = bloodTypeRepository.findAll();
        // The draw is weighted by each type's percentage, so common types are assigned more often.
        return ListUtils.getRandomWeightedItem(bloodTypes, BloodType::getPercentage);
    }

    @Override
    public int getHorsesBloodUnitValue(EQHorse horse, BloodUnit bloodUnit) {
        // Selects the first age setting above the horse's age in months, which supplies the base
        // values for every unit.
        var ageSetting = bloodAgeSettingRepository.findFirstAgeSettingAboveAge(horse.getAge().getMonths());

        // Factors from all registered stat providers are merged by the shared collector into one
        // combined multiplier.
        Float factor = horseBloodUnitStatProviders.stream()
                .map(p -> p.getFactorForBloodUnit(horse, bloodUnit))
                .collect(ECCollectors.toCombinedFloatPercentage());

        // The cast truncates toward zero; for example, a base of 45 times a factor of 1.1 gives
        // 49.5, which becomes 49.
        return (int) (getValueForUnit(ageSetting, bloodUnit) * factor);
    }

    private int getValueForUnit(BloodAgeSetting bloodAgeSetting, BloodUnit bloodUnit) {
        // As a switch expression over the enum with no default branch, it must list every
        // BloodUnit constant, so adding a constant will not compile until a case is added here.
        return switch (bloodUnit) {
            case RED_BLOOD_CELL -> bloodAgeSetting.getRedBloodCellValue();
            case WHITE_BLOOD_CELL -> bloodAgeSetting.getWhiteBloodCellValue();
            case PLATELETS -> bloodAgeSetting.getPlateletsValue();
            case ELECTROLYTES -> bloodAgeSetting.getElectrolytesValue();
            case ENZYMES -> bloodAgeSetting.getEnzymesValue();
            case PROTEIN -> bloodAgeSetting.getProteinValue();
            case OXYGEN -> bloodAgeSetting.getOxygenValue();
            case CARBON_DIOXIDE -> bloodAgeSetting.getCarbonDioxideValue();
            case NITROGEN -> bloodAgeSetting.getNitrogenValue();
        };
    }

    @Override
    public BloodPressureReading getHorsesPressure(EQHorse horse) {
        // Baseline reading of 120/70 before any provider factors are applied; with no providers
        // registered, this is the result.
        double systolic = 120;
        double diastolic = 70;

        // Factors compound. For example, systolic factors of 1.1 and 0.9 give 120 × 1.1 × 0.9 =
        // 118.8, and because multiplication commutes, provider order does not change the result.
        for (var provider : horseBloodPressureProviders) {
            systolic *= provider.getSystolicFactor(horse);
            diastolic *= provider.getDiastolicFactor(horse);
        }

        return new BloodPressureReading(systolic, diastolic);
    }

}
