package com.sydalix.common;

/**
 * Tells how a horse came to exist: added by code, bred, or bought from the sales barn.
 */
public enum HorseOrigin {
    CUSTOM, // horse was added programmatically
    BREEDING, // horse was created through horse breeding
    SALES_BARN, // horse was created by buying from the sales barn

}
