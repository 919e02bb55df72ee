/*
 * Enumerates saddle-pad tack models. Each constant pairs a model name with label and description
 * keys that I18n translates on request, and the enum reports PAD as its tack type.
 */
package com.sydalix.common.tack;

import com.sydalix.common.i18n.I18n;

public enum HorsePadModel implements HorseTackModel {
    /**
     * Model names differ in casing and prefix from constant to constant, for example LuxenglishPad
     * against customWesternPad. getModelName returns them exactly as written, so any lookup by
     * model name must match them character for character.
     */
    SHAPED("shapedPad", "horse.tack.pad.shaped.label", "horse.tack.pad.shaped.description"),
    HALF("halfPad", "horse.tack.pad.half.label", "horse.tack.pad.half.description"),
    ENGLISH("englishPad", "horse.tack.pad.english.label", "horse.tack.pad.english.description"),
    LUXURY_ENGLISH("LuxenglishPad", "horse.tack.pad.luxury-english.label", "horse.tack.pad.luxury-english.description"),
    WESTERN("customWesternPad", "horse.tack.pad.western.label", "horse.tack.pad.western.description"),
    RACING("RacingPad", "horse.tack.pad.racing.label", "horse.tack.pad.racing.description");

    private final String modelName;
    private final String labelResourceKey;
    private final String descriptionResourceKey;

    HorsePadModel(String modelName, String labelResourceKey, String descriptionResourceKey) {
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
        return TackType.PAD;
    }
}
