/*
 * Names each kind of horse tack, giving it a translation key and the enum class that lists its
 * models. Callers can go from a type to its models through getModelClass, and from a model back to
 * its type through that model's getType.
 */
package com.sydalix.common.tack;

import com.sydalix.common.i18n.I18n;

public enum TackType {
    /**
     * A class literal does not initialize the model enum, so referring to these classes adds no
     * initialization-order dependency with their getType methods.
     */
    BONNET("horse.tack-type.bonnet.name", HorseBonnetModel.class),
    BOOTS("horse.tack-type.boots.name", HorseBootsModel.class),
    BRIDLE("horse.tack-type.bridle.name", HorseBridleModel.class),
    CINCH("horse.tack-type.cinch.name", HorseCinchModel.class),
    GIRTH("horse.tack-type.girth.name", HorseGirthModel.class),
    HALTER("horse.tack-type.halter.name", HorseHalterModel.class),
    PAD("horse.tack-type.pad.name", HorsePadModel.class),
    REIN("horse.tack-type.rein.name", HorseReinModel.class),
    SADDLE("horse.tack-type.saddle.name", HorseSaddleModel.class),
    WRAPS("horse.tack-type.wraps.name", HorseWrapsModel.class);

    private final String resourceKey;
    /**
     * Holds the model enum's class. Its getEnumConstants lists every model of this type, for
     * example both constants of HorseBootsModel for BOOTS.
     */
    private final Class<? extends HorseTackModel> modelClass;

    TackType(String resourceKey, Class<? extends HorseTackModel> modelClass) {
        this.resourceKey = resourceKey;
        this.modelClass = modelClass;
    }

    public String getTranslatedName() {
        // Looks up the label on every call instead of caching it.
        return I18n.getLabel(resourceKey);
    }

    public Class<? extends HorseTackModel> getModelClass() {
        return modelClass;
    }
}
