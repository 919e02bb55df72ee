/*
 * Holds a horse's current nutrient levels as twenty-one mutable doubles keyed by horse id. Setters
 * change only this object; save passes it to the repository service's update, so several setter
 * calls can be followed by one save. Equality and hashing use the horse id alone, so lookups are
 * unaffected as the levels change.
 */
package com.sydalix.core.horse.nutrient;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

/**
 * The nutrient values a horse currently holds, one row per horse.
 */
public class HorseNutrition implements RepositoryEntity<Integer> {

    /**
     * Serves as the key for one object per horse, and is the only final field.
     */
    private final int horseId;
    private double vitaminA;
    private double vitaminB1;
    private double vitaminB2;
    private double vitaminB3;
    private double vitaminB5;
    private double vitaminB6;
    private double vitaminB7;
    private double vitaminB9;
    private double vitaminB12;
    private double vitaminC;
    private double vitaminD;
    private double vitaminE;
    private double vitaminK;
    private double protein;
    private double fiber;
    private double minerals;
    private double carbs;
    private double fluids;
    private double fat;
    private double electrolyte;
    private double sugar;

    /**
     * Takes twenty-two parameters, all double after horseId, in field order: the thirteen vitamins
     * A through K, then protein, fiber, minerals, carbs, fluids, fat, electrolyte and sugar.
     * Swapping two of them compiles without error and stores values in the wrong fields.
     */
    public HorseNutrition(int horseId, double vitaminA, double vitaminB1, double vitaminB2, double vitaminB3, double vitaminB5, double vitaminB6, double vitaminB7, double vitaminB9, double vitaminB12, double vitaminC, double vitaminD, double vitaminE, double vitaminK, double protein, double fiber, double minerals, double carbs, double fluids, double fat, double electrolyte, double sugar) {
        this.horseId = horseId;
        this.vitaminA = vitaminA;
        this.vitaminB1 = vitaminB1;
        this.vitaminB2 = vitaminB2;
        this.vitaminB3 = vitaminB3;
        this.vitaminB5 = vitaminB5;
        this.vitaminB6 = vitaminB6;
        this.vitaminB7 = vitaminB7;
        this.vitaminB9 = vitaminB9;
        this.vitaminB12 = vitaminB12;
        this.vitaminC = vitaminC;
        this.vitaminD = vitaminD;
        this.vitaminE = vitaminE;
        this.vitaminK = vitaminK;
        this.protein = protein;
        this.fiber = fiber;
        this.minerals = minerals;
        this.carbs = carbs;
        this.fluids = fluids;
        this.fat = fat;
        this.electrolyte = electrolyte;
        this.sugar = sugar;
    }

    @Override
    public Integer getKey() {
        // Boxes horseId, so the repository finds horse 8's nutrition under key Integer 8.
        return getHorseId();
    }

    public int getHorseId() {
        return horseId;
    }

    public double getVitaminA() {
        return vitaminA;
    }

    /**
     * No setter in this class clamps its input: a negative or NaN amount is stored as given and
     * reaches the repository only on save.
     */
    public void setVitaminA(double vitaminA) {
        this.vitaminA = vitaminA;
    }

    public double getVitaminB1() {
        return vitaminB1;
    }

    public void setVitaminB1(double vitaminB1) {
        this.vitaminB1 = vitaminB1;
    }

    public double getVitaminB2() {
        return vitaminB2;
    }

    public void setVitaminB2(double vitaminB2) {
        this.vitaminB2 = vitaminB2;
    }

    public double getVitaminB3() {
        return vitaminB3;
    }

    public void setVitaminB3(double vitaminB3) {
        this.vitaminB3 = vitaminB3;
    }

    public double getVitaminB5() {
        return vitaminB5;
    }

    public void setVitaminB5(double vitaminB5) {
        this.vitaminB5 = vitaminB5;
    }

    public double getVitaminB6() {
        return vitaminB6;
    }

    public void setVitaminB6(double vitaminB6) {
        this.vitaminB6 = vitaminB6;
    }

    public double getVitaminB7() {
        return vitaminB7;
    }

    public void setVitaminB7(double vitaminB7) {
        this.vitaminB7 = vitaminB7;
    }

    public double getVitaminB9() {
        return vitaminB9;
    }

    public void setVitaminB9(double vitaminB9) {
        this.vitaminB9 = vitaminB9;
    }

    public double getVitaminB12() {
        return vitaminB12;
    }

    public void setVitaminB12(double vitaminB12) {
        this.vitaminB12 = vitaminB12;
    }

    public double getVitaminC() {
        return vitaminC;
    }

    public void setVitaminC(double vitaminC) {
        this.vitaminC = vitaminC;
    }

    public double getVitaminD() {
        return vitaminD;
    }

    public void setVitaminD(double vitaminD) {
        this.vitaminD = vitaminD;
    }

    public double getVitaminE() {
        return vitaminE;
    }

    public void setVitaminE(double vitaminE) {
        this.vitaminE = vitaminE;
    }

    public double getVitaminK() {
        return vitaminK;
    }

    public void setVitaminK(double vitaminK) {
        this.vitaminK = vitaminK;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getFiber() {
        return fiber;
    }

    public void setFiber(double fiber) {
        this.fiber = fiber;
    }

    public double getMinerals() {
        return minerals;
    }

    public void setMinerals(double minerals) {
        this.minerals = minerals;
    }

    public double getCarbs() {
        return carbs;
    }

    public void setCarbs(double carbs) {
        this.carbs = carbs;
    }

    public double getFluids() {
        return fluids;
    }

    /**
     * Like every setter here, this change is not written until save runs.
     */
    public void setFluids(double fluids) {
        this.fluids = fluids;
    }

    public double getFat() {
        return fat;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public double getElectrolyte() {
        return electrolyte;
    }

    public void setElectrolyte(double electrolyte) {
        this.electrolyte = electrolyte;
    }

    public double getSugar() {
        return sugar;
    }

    /**
     * Same pattern as the other setters: an in-memory change only.
     */
    public void setSugar(double sugar) {
        this.sugar = sugar;
    }

    @Override
    public void save() {
        // Looks up the service on every call and passes the whole object, not just the fields
        // changed since the last save.
        Services.getService(HorseNutritionRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseNutrition that = (HorseNutrition) o;
        // Nutrient values play no part, so the object stays equal to itself, with the same hash,
        // as the setters change it.
        return horseId == that.horseId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(horseId);
    }
}
