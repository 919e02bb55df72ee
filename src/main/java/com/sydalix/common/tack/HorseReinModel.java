/*
 * Enumerates rein tack models. Each constant pairs a model name with label and description keys
 * that I18n translates on request, and the enum reports REIN as its tack type.
 */
package com.sydalix.common.tack;

import com.sydalix.common.i18n.I18n;

public enum HorseReinModel implements HorseTackModel {
    /**
     * RIGHT and LEFT share the same label and description keys, so they translate identically and
     * differ only in model name and constant name.
     */
    RIGHT("horseRightRein", "horse.tack.rein.default.label", "horse.tack.rein.default.description"),
    LEFT("horseLeftRein", "horse.tack.rein.default.label", "horse.tack.rein.default.description");

    private final String modelName;
    private final String labelResourceKey;
    private final String descriptionResourceKey;

    HorseReinModel(String modelName, String labelResourceKey, String descriptionResourceKey) {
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
        return TackType.REIN;
    }
}
