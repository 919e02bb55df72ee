/*
 * Builds display records for tack: the tack's type comes from its model, and the type info pairs
 * the enum constant's name with its translated label.
 */
package com.sydalix.core.tack;

import com.sydalix.common.tack.TackType;

public class TackTransformer {

    public TackInfo buildInfo(Tack tack) {
        TackTypeInfo type = buildTypeInfo(tack.getModel().getType());

        return new TackInfo(
                tack.getId(),
                tack.getName(),
                tack.getDescription(),
                type
        );
    }

    public TackTypeInfo buildTypeInfo(TackType type) {
        return new TackTypeInfo(
                type.name(),
                type.getTranslatedName(),
                type
        );
    }

}
