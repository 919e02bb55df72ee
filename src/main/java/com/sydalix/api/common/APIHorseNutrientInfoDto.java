/*
 * Immutable holder pairing a nutrient id with its points and percentage, all fixed at construction
 * because every field is final.
 */
package com.sydalix.api.common;

public class APIHorseNutrientInfoDto {
    private final int nutrientId;
    private final int points;
    private final double percentage;

    /**
     * No validation happens: negative points or out-of-range percentages are stored as given.
     */
    public APIHorseNutrientInfoDto(int nutrientId, int points, double percentage) {
        this.nutrientId = nutrientId;
        this.points = points;
        this.percentage = percentage;
    }

    public int getNutrientId() {
        return nutrientId;
    }

    public int getPoints() {
        return points;
    }

    public double getPercentage() {
        return percentage;
    }
}
