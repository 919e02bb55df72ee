/*
 * Reads a horse's stored nutrient values and turns them into raw numbers, display strings, a
 * status against an age-based target range, and a calorie total. Each public lookup loads the
 * horse's HorseNutrition record from the repository. It then picks one field out of that record
 * through getNutritionValueFromHorseNutrition, the one Nutrient-to-field mapping the other methods
 * share. Status checks also load the horse itself to read its age in months.
 */
package com.sydalix.core.horse.nutrient;

import com.sydalix.cdi.Service;
import com.sydalix.common.Range;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.nutrient.Nutrient;

public class HorseNutritionSessionImpl implements HorseNutritionSession {

    @Service
    private HorseNutritionRepository horseNutritionRepository;

    @Service
    private HorseRepository horseRepository;

    @Override
    public double getValueForNutrient(int horseId, Nutrient nutrient) {
        HorseNutrition horseNutrition = horseNutritionRepository.findNutrientsByHorse(horseId);
        return getNutritionValueFromHorseNutrition(horseNutrition, nutrient);
    }

    @Override
    public String getDisplayValueForNutrient(int horseId, Nutrient nutrient) {
        double value = getValueForNutrient(horseId, nutrient);
        // "%s" on a double prints it the way Double.toString does, so 3.0 shows as "3.0", and the
        // unit follows directly with no space between.
        return String.format("%s%s", value, nutrient.getUnit());
    }

    @Override
    public HorseNutrientInfo getInfoForNutrient(int horseId, Nutrient nutrient) {
        double value = getValueForNutrient(horseId, nutrient);
        String displayValue = String.format("%s%s", value, nutrient.getUnit());
        // The value is read once and reused for both the display string and the status, so the two
        // always describe the same number.
        HorseNutrientStatus status = getNutrientStatus(horseId, value, nutrient);

        return new HorseNutrientInfo(nutrient, value, displayValue, status);
    }

    private HorseNutrientStatus getNutrientStatus(int horseId, double value, Nutrient nutrient) {
        EQHorse horse = horseRepository.findByKey(horseId);

        // The target range depends on the horse's age in months, so the same stored value can be
        // GOOD for one horse and NOT_ENOUGH for a horse of a different age.
        Range<Double> targetRange = nutrient.getRangeForAge(horse.getAge().getMonths());

        if (targetRange.valueBelowRange(value)) {
            return HorseNutrientStatus.NOT_ENOUGH;
        }

        if (targetRange.valueAboveRange(value)) {
            return HorseNutrientStatus.TOO_MUCH;
        }

        // Reached only when the value is neither below nor above the range; whether the boundary
        // values count as inside is decided by Range.
        return HorseNutrientStatus.GOOD;
    }

    @Override
    public double getNutritionValueFromHorseNutrition(HorseNutrition horseNutrition, Nutrient nutrient) {
        // A null nutrient makes this switch throw NullPointerException before any case is checked.
        switch (nutrient) {
            case VITAMIN_A:
                return horseNutrition.getVitaminA();

            case VITAMIN_B1:
                return horseNutrition.getVitaminB1();

            case VITAMIN_B2:
                return horseNutrition.getVitaminB2();

            case VITAMIN_B3:
                return horseNutrition.getVitaminB3();

            case VITAMIN_B5:
                return horseNutrition.getVitaminB5();

            case VITAMIN_B6:
                return horseNutrition.getVitaminB6();

            case VITAMIN_B7:
                return horseNutrition.getVitaminB7();

            case VITAMIN_B9:
                return horseNutrition.getVitaminB9();

            case VITAMIN_B12:
                return horseNutrition.getVitaminB12();

            case VITAMIN_C:
                return horseNutrition.getVitaminC();

            case VITAMIN_D:
                return horseNutrition.getVitaminD();

            case VITAMIN_E:
                return horseNutrition.getVitaminE();

            case VITAMIN_K:
                return horseNutrition.getVitaminK();

            case PROTEIN:
                return horseNutrition.getProtein();

            case FIBER:
                return horseNutrition.getFiber();

            case MINERALS:
                return horseNutrition.getMinerals();

            case CARBS:
                return horseNutrition.getCarbs();

            case FLUIDS:
                return horseNutrition.getFluids();

            case FAT:
                return horseNutrition.getFat();

            case ELECTROLYTE:
                return horseNutrition.getElectrolyte();

            case SUGAR:
                return horseNutrition.getSugar();
        }

        // Any Nutrient constant without a case above reads as 0.0 here rather than failing.
        return 0.0;
    }

    @Override
    public double getHorsesCalories(int horseId) {
        HorseNutrition horseNutrition = horseNutritionRepository.findNutrientsByHorse(horseId);

        // The total is each calorie-bearing nutrient's stored amount times its calories per unit,
        // summed; for example, 10 units at 4 per unit plus 2 units at 9 per unit gives 40 + 18 =
        // 58.
        return Nutrient
                .getOrderedWithCalories()
                .stream()
                .mapToDouble(n ->
                        getNutritionValueFromHorseNutrition(horseNutrition, n) * n.getCaloriesPerUnit()
                )
                .sum();
    }

}
