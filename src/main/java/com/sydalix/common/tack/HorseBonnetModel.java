/*
 * Enumerates bonnet tack models. Each constant pairs a model name with label and description keys
 * that I18n translates on request, and the enum reports BONNET as its tack type.
 */
package com.sydalix.common.tack;

import com.sydalix.common.i18n.I18n;

public enum HorseBonnetModel implements HorseTackModel {
    /**
     * The first argument is the value getModelName returns, and the other two are translation
     * keys.
     */
    DEFAULT("bonnet", "horse.tack.bonnet.default.label", "horse.tack.bonnet.default.description");

    private final String modelName;
    private final String labelResourceKey;
    private final String descriptionResourceKey;

    HorseBonnetModel(String modelName, String labelResourceKey, String descriptionResourceKey) {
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
        // Looks up the label on every call instead of caching it, so the text follows whatever
        // I18n returns at that moment.
        return I18n.getLabel(labelResourceKey);
    }

    @Override
    public String getTranslatedDescription() {
        return I18n.getLabel(descriptionResourceKey);
    }

    @Override
    public TackType getType() {
        return TackType.BONNET;
    }
}
