package com.sydalix.common;

import com.sydalix.common.i18n.I18n;

/**
 * An enumeration of the available donator levels, for donator ranks in-game/online.
 */
public enum DonatorLevel
{
    /**
     * Equestrian donator rank.
     */
    EQUESTRIAN("donator-level.equestrian.label"),
    /**
     * Equestrian Plus donator rank.
     */
    EQUESTRIAN_PLUS("donator-level.equestrian-plus.label"),
    /**
     * Equestrian Diamond donator rank.
     */
    EQUESTRIAN_DIAMOND("donator-level.equestrian-diamond.label"),
    /**
     * Equestrian Emerald donator rank.
     */
    EQUESTRIAN_EMERALD("donator-level.equestrian-emerald.label");

    /**
     * The resource file key for the donator level name.
     */
    private final String resourceKey;

    /**
     * The key is looked up on each call, not cached, so the current translations apply.
     */
    DonatorLevel(final String resourceKey)
    {
        this.resourceKey = resourceKey;
    }

    /**
     * @return The translated name of the donator level.
     */
    public String getTranslatedName()
    {
        // Resolves the key through I18n every time the name is asked for.
        return I18n.getLabel(this.resourceKey);
    }
}
