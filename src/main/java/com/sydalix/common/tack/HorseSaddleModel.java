/*
 * Enumerates saddle tack models. Each constant pairs a model name with label and description keys
 * that I18n translates on request, and the enum reports SADDLE as its tack type.
 */
package com.sydalix.common.tack;

import com.sydalix.common.i18n.I18n;

public enum HorseSaddleModel implements HorseTackModel {
    /**
     * The first argument is the value getModelName returns, and the other two are translation
     * keys. Model names such as custom3DSaddleseatSaddle don't follow the key naming, for example
     * saddle-seat, so each must be kept in step by hand.
     */
    DEFAULT("defaultSaddle", "horse.tack.saddle.default.label", "horse.tack.saddle.default.description"),
    ENGLISH("custom3DEngSaddle", "horse.tack.saddle.english.label", "horse.tack.saddle.english.description"),
    DRESSAGE("custom3DDreSaddle", "horse.tack.saddle.dressage.label", "horse.tack.saddle.dressage.description"),
    SADDLE_SEAT("custom3DSaddleseatSaddle", "horse.tack.saddle.saddle-seat.label", "horse.tack.saddle.saddle-seat.description"),
    WESTERN("customWesternSaddle", "horse.tack.saddle.western.label", "horse.tack.saddle.western.description"),
    RACING("customRacingSaddle", "horse.tack.saddle.racing.label", "horse.tack.saddle.racing.description");

    private final String modelName;
    private final String labelResourceKey;
    private final String descriptionResourceKey;

    HorseSaddleModel(String modelName, String labelResourceKey, String descriptionResourceKey) {
        this.modelName = modelName;
        this.labelResourceKey = labelResourceKey;
        this.descriptionResourceKey = descriptionResourceKey;
    }

    @Override
    public String getModelName() {
        return modelName;
    }

    @Override
    public String getTranslatedName() {
        // Looks up the label on every call instead of caching it.
        return I18n.getLabel(labelResourceKey);
    }

    @Override
    public String getTranslatedDescription() {
        return I18n.getLabel(descriptionResourceKey);
    }

    @Override
    public TackType getType() {
        return TackType.SADDLE;
    }
}
