package com.sydalix.core.horse.spook;

/**
 * Used for providing all sources that SpookTraits should take into consideration
 */
public enum SpookSource {
    /**
     * Listed sources are the only events spook traits should account for.
     */
    LIGHTING_BOLT;
}
