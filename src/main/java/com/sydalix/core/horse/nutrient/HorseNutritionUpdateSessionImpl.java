/*
 * Applies changes to a horse's stored nutrient values: zeroing them for a new horse, adding fed
 * amounts, and subtracting calories burned while idle or moving. A calorie burn is priced from the
 * gait's per-minute rate, adjusted by the weather offset. removeCalories then spreads that total
 * across nutrients in the order Nutrient.getOrderedWithCalories gives, building one removal
 * request per nutrient it touches. Feeding and removal both end in offsetValueForNutrition, which
 * maps the Nutrient to its getter and setter, scales the change by the stat providers' combined
 * factor, clamps the result at zero and saves the record. Each removal request also stamps and
 * saves the horse's last nutrition reduction date.
 */
package com.sydalix.core.horse.nutrient;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.gait.Halt;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.ride.HorseGaitTimes;
import com.sydalix.core.horse.weather.HorseWeatherSession;
import com.sydalix.core.nutrient.Nutrient;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

public class HorseNutritionUpdateSessionImpl implements HorseNutritionUpdateSession {

    @Service
    private HorseNutritionRepository horseNutritionRepository;

    @Service
    private HorseNutritionSession horseNutritionSession;

    @Service
    private HorseRepository horseRepository;

    @Service
    private HorseWeatherSession horseWeatherSession;

    /**
     * Every registered provider supplies a factor for each nutrient change, and offsetValue
     * combines them into one.
     */
    @Service
    private ServiceInstance<HorseNutrientStatProvider> horseNutrientStatProviders;

    @Override
    public void initialiseHorsesNutrients(int horseId) {
        // The 21 zeros equal the number of nutrients that offsetValueForNutrition handles.
        HorseNutrition horseNutrition = new HorseNutrition(
                horseId,
                0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0
        );

        horseNutritionRepository.add(horseNutrition);
    }

    @Override
    public void giveNutrientsToHorse(int horseId, List<? extends NutrientValueMapping> requests) {
        EQHorse horse = horseRepository.findByKey(horseId);
        HorseNutrition horseNutrition = horseNutritionRepository.findNutrientsByHorse(horseId);

        // Each request is applied to the same loaded record and saved on its own, so a list of n
        // non-zero requests causes n saves.
        requests.forEach(r -> giveNutrientToHorseNutrition(horse, horseNutrition, r.getNutrient(), r.getValue()));
    }

    @Override
    public void takeNutrientsForIdleHours(EQHorse horse, double idleHours) {
        // Calculates the calories burned based on the standing speed of the horse
        double minutes = idleHours * 60;
        // Idle time burns calories at the Halt.DEFAULT gait's rate; for example, 1.5 idle hours
        // becomes 90 minutes times that per-minute rate.
        double perMinute = getCaloriesForSpeed(Halt.DEFAULT);

        double caloriesToRemove = minutes * perMinute;
        removeCalories(horse, caloriesToRemove);
    }

    @Override
    public void takeNutrientsForSpeeds(EQHorse horse, HorseGaitTimes gaitTimes) {
        // Minutes spent in each gait are multiplied by that gait's per-minute rate and summed, so
        // all gaits are removed together in one removeCalories call.
        double caloriesToRemove = gaitTimes.entrySet().stream()
                .mapToDouble(me ->
                        me.getValue().toMinutes() * getCaloriesForSpeed(me.getKey())
                )
                .sum();

        removeCalories(horse, caloriesToRemove);
    }

    private double getCaloriesForSpeed(HorseSubGait gait) {
        // The rate is taken from the sub-gait's main gait, so sub-gaits that share a main gait
        // burn calories at the same base rate.
        double calories = gait.getMainGait().getCaloriesPerMinute();

        double percentageFromWeather = horseWeatherSession.getCaloriesBurnPercentageOffset();
        return PercentageUtils.of(calories, percentageFromWeather);
    }

    /**
     * Removes calories greedily: each nutrient in turn gives up as many calories as are still
     * owed, capped by what it holds. For example, with 50 calories owed, a first nutrient holding
     * 10 units at 4 per unit gives all 40 calories (10 units), leaving 10. A second nutrient
     * holding 2 units at 9 per unit could give 18 but gives only 10, which is 10 / 9 ≈ 1.11 units,
     * and the loop stops. If all nutrients together hold fewer calories than owed, the rest is
     * left unremoved.
     */
    private void removeCalories(EQHorse horse, double caloriesToRemove) {
        List<Nutrient> nutrients = Nutrient.getOrderedWithCalories();

        // Gather the nutrients to take from the horse, based on their calories
        // This builds all requests first before it sends them to takeNutrientFromHorse()
        HorseNutrition horseNutrition = horseNutritionRepository.findNutrientsByHorse(horse.getId());
        List<NutrientValueMapping> updateRequests = new LinkedList<>();
        for (Nutrient nutrient : nutrients) {
            // Values come from the record loaded before any request is applied, so each nutrient's
            // cap is its stored amount at the start.
            double valueForNutrient = horseNutritionSession.getNutritionValueFromHorseNutrition(horseNutrition, nutrient);

            // Gets the total amount of calories this nutrient provides, to find out how much is needed to remove
            double caloriesForNutrient = valueForNutrient * nutrient.getCaloriesPerUnit();

            // Takes the amount of calories needed to be removed, or this nutrients calories, whichever is the smallest
            double caloriesToRemoveForThisNutrient = Math.min(caloriesForNutrient, caloriesToRemove);

            // Works out the value to remove based on the calories to remove and the calories per unit for this nutrient
            double valueToRemoveForNutrient = caloriesToRemoveForThisNutrient / nutrient.getCaloriesPerUnit();

            // The request holds an amount in nutrient units, not calories, and offsetValue later
            // multiplies it by the provider factor, so the calories actually removed can differ
            // from those computed here.
            updateRequests.add(new DefaultNutrientValueMapping(nutrient, valueToRemoveForNutrient));

            // Reduces our requirement for calories by this calories being provided by one nutrient
            caloriesToRemove -= caloriesToRemoveForThisNutrient;

            // If no more calories need to be removed, then we can break the loop
            if (caloriesToRemove <= 0) {
                // When zero calories are owed, the first nutrient still gets a zero-amount request
                // before this break, and applying it still saves the record and updates the
                // reduction date.
                break;
            }
        }

        takeNutrientFromHorse(horse, updateRequests);
    }

    private void takeNutrientFromHorse(EQHorse horse, List<? extends NutrientValueMapping> requests) {
        // Reloads the nutrition record by horse id instead of reusing the one read in
        // removeCalories.
        HorseNutrition horseNutrition = horseNutritionRepository.findNutrientsByHorse(horse.getId());

        requests.forEach(r -> takeNutrientFromHorseNutrition(horseNutrition, r.getNutrient(), r.getValue(), horse));
    }

    private void giveNutrientToHorseNutrition(EQHorse horse, HorseNutrition horseNutrition, Nutrient nutrient, double value) {
        // Negative amounts become zero and are then skipped, so nothing is saved for them.
        value = ensureNotNegative(value);

        // Only the give path skips zeros; the take path below applies and saves even a zero
        // amount.
        if (value == 0) {
            return;
        }

        offsetValueForNutrition(horseNutrition, nutrient, value, horse);
    }

    private void takeNutrientFromHorseNutrition(HorseNutrition horseNutrition, Nutrient nutrient, double value, EQHorse horse) {
        value = ensureNotNegative(value);

        // The amount is negated only after clamping, so callers pass removals as positive amounts.
        offsetValueForNutrition(horseNutrition, nutrient, -value, horse);
        // Every removal request, even a zero one, stamps the date, so a batch of several requests
        // saves the horse several times.
        updateLastNutritionReductionDate(horseNutrition);
    }

    private static double ensureNotNegative(double value) {
        return Math.max(0, value);
    }

    private void updateLastNutritionReductionDate(HorseNutrition horseNutrition) {
        // Loads the horse again by the record's horse id rather than using the horse passed
        // through the call chain, and sets the date to the current time.
        EQHorse horse = horseRepository.findByKey(horseNutrition.getHorseId());
        horse.setLastNutritionReduction(new Date());
        horse.save();
    }

    private void offsetValueForNutrition(HorseNutrition horseNutrition, Nutrient nutrient, double value, EQHorse horse) {
        // Each case pairs a nutrient with its getter and setter; a Nutrient constant without a
        // case here makes both giving and taking throw at the default branch.
        switch (nutrient) {
            case VITAMIN_A:
                offsetValue(value, horseNutrition::getVitaminA, horseNutrition::setVitaminA, nutrient, horse);
                break;

            case VITAMIN_B1:
                offsetValue(value, horseNutrition::getVitaminB1, horseNutrition::setVitaminB1, nutrient, horse);
                break;

            case VITAMIN_B2:
                offsetValue(value, horseNutrition::getVitaminB2, horseNutrition::setVitaminB2, nutrient, horse);
                break;

            case VITAMIN_B3:
                offsetValue(value, horseNutrition::getVitaminB3, horseNutrition::setVitaminB3, nutrient, horse);
                break;

            case VITAMIN_B5:
                offsetValue(value, horseNutrition::getVitaminB5, horseNutrition::setVitaminB5, nutrient, horse);
                break;

            case VITAMIN_B6:
                offsetValue(value, horseNutrition::getVitaminB6, horseNutrition::setVitaminB6, nutrient, horse);
                break;

            case VITAMIN_B7:
                offsetValue(value, horseNutrition::getVitaminB7, horseNutrition::setVitaminB7, nutrient, horse);
                break;

            case VITAMIN_B9:
                offsetValue(value, horseNutrition::getVitaminB9, horseNutrition::setVitaminB9, nutrient, horse);
                break;

            case VITAMIN_B12:
                offsetValue(value, horseNutrition::getVitaminB12, horseNutrition::setVitaminB12, nutrient, horse);
                break;

            case VITAMIN_C:
                offsetValue(value, horseNutrition::getVitaminC, horseNutrition::setVitaminC, nutrient, horse);
                break;

            case VITAMIN_D:
                offsetValue(value, horseNutrition::getVitaminD, horseNutrition::setVitaminD, nutrient, horse);
                break;

            case VITAMIN_E:
                offsetValue(value, horseNutrition::getVitaminE, horseNutrition::setVitaminE, nutrient, horse);
                break;

            case VITAMIN_K:
                offsetValue(value, horseNutrition::getVitaminK, horseNutrition::setVitaminK, nutrient, horse);
                break;

            case PROTEIN:
                offsetValue(value, horseNutrition::getProtein, horseNutrition::setProtein, nutrient, horse);
                break;

            case FIBER:
                offsetValue(value, horseNutrition::getFiber, horseNutrition::setFiber, nutrient, horse);
                break;

            case MINERALS:
                offsetValue(value, horseNutrition::getMinerals, horseNutrition::setMinerals, nutrient, horse);
                break;

            case CARBS:
                offsetValue(value, horseNutrition::getCarbs, horseNutrition::setCarbs, nutrient, horse);
                break;

            case FLUIDS:
                offsetValue(value, horseNutrition::getFluids, horseNutrition::setFluids, nutrient, horse);
                break;

            case FAT:
                offsetValue(value, horseNutrition::getFat, horseNutrition::setFat, nutrient, horse);
                break;

            case ELECTROLYTE:
                offsetValue(value, horseNutrition::getElectrolyte, horseNutrition::setElectrolyte, nutrient, horse);
                break;

            case SUGAR:
                offsetValue(value, horseNutrition::getSugar, horseNutrition::setSugar, nutrient, horse);
                break;

            default:
                throw new IllegalArgumentException(String.format("Invalid nutrient type: %s", nutrient.name()));
        }

        // The save runs once per request after the setter, and does not run if the default branch
        // throws.
        horseNutrition.save();
    }

    private void offsetValue(double value, DoubleSupplier currentValueFunction, DoubleConsumer repoUpdate, Nutrient nutrient, EQHorse horse) {
        double currentValue = currentValueFunction.getAsDouble();

        // Combined factor from all stat providers; it scales only the change, not the stored
        // value.
        Float factor = horseNutrientStatProviders
                .stream()
                .map(p -> p.getFactorFromNutrient(horse, nutrient))
                .collect(ECCollectors.toCombinedFloatPercentage());

        // The result is clamped at zero: with 5 stored, a change of -3 at factor 1.5 gives 5 - 4.5
        // = 0.5, while a change of -4 gives 5 - 6 = -1, which is stored as 0.
        double newValue = Math.max(currentValue + value * factor, 0);

        repoUpdate.accept(newValue);
    }

}
