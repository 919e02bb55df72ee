/*
 * Enumerates girth tack models. Each constant pairs a model name with label and description keys
 * that I18n translates on request, and the enum reports GIRTH as its tack type.
 */
package com.sydalix.common.tack;

import com.sydalix.common.i18n.I18n;

public enum HorseGirthModel implements HorseTackModel {
    /**
     * The first argument is the value getModelName returns, and the other two are translation
     * keys; the key segments are hyphenated while the model names are not.
     */
    ENGLISH("engGirth", "horse.tack.girth.english.label", "horse.tack.girth.english.description"),
    ENGLISH_JUMP("engJumpGirth", "horse.tack.girth.english-jump.label", "horse.tack.girth.english-jump.description");

    private final String modelName;
    private final String labelResourceKey;
    private final String descriptionResourceKey;

    HorseGirthModel(String modelName, String labelResourceKey, String descriptionResourceKey) {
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
        return TackType.GIRTH;
    }
}
