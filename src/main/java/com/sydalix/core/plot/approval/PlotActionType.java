/*
 * Kinds of plot actions that need owner approval; each carries an i18n resource key that is
 * resolved on every call, for use in messages and labels.
 */
package com.sydalix.core.plot.approval;

import com.sydalix.common.i18n.I18n;

public enum PlotActionType {
    INCREASE_SIZE("plot.action-type.increase-size"),
    SELL("plot.action-type.sell"),
    PROMOTE_OWNER("plot.action-type.promote-owner"),
    DELETE("plot.action-type.delete");

    private final String resourceKey;

    PlotActionType(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getTranslatedName() {
        return I18n.getLabel(resourceKey);
    }
}
