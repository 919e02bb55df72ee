/*
 * Enumerates bridle tack models. Each constant pairs a model name with label and description keys
 * that I18n translates on request, and the enum reports BRIDLE as its tack type.
 */
package com.sydalix.common.tack;

import com.sydalix.common.i18n.I18n;

public enum HorseBridleModel implements HorseTackModel {
    /**
     * The first argument is the value getModelName returns, and the other two are translation
     * keys. Model names and key segments use different spellings, for example engBridleFigure8
     * against english-figure-eight, so one can't be derived from the other.
     */
    ENGLISH("engBridle", "horse.tack.bridle.english.label", "horse.tack.bridle.english.description"),
    ENGLISH_FLASH("engBridleFlash", "horse.tack.bridle.english-flash.label", "horse.tack.bridle.english-flash.description"),
    ENGLISH_FIGURE_EIGHT("engBridleFigure8", "horse.tack.bridle.english-figure-eight.label", "horse.tack.bridle.english-figure-eight.description"),
    WESTERN("westernBridle", "horse.tack.bridle.western.label", "horse.tack.bridle.western.description");

    private final String modelName;
    private final String labelResourceKey;
    private final String descriptionResourceKey;

    HorseBridleModel(String modelName, String labelResourceKey, String descriptionResourceKey) {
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
        return TackType.BRIDLE;
    }
}
