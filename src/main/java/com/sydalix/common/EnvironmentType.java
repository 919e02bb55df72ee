package com.sydalix.common;

/**
 * An enumeration of available environment locations, indoor or outdoor.
 */
public enum EnvironmentType
{
    /**
     * Indoor environment, i.e. no access to the sky/rain/gameplay unaffected by weather
     */
    INDOOR,
    /**
     * Outdoor environment, i.e. exposed to the sky, rain, and subject to gameplay affected by weather
     */
    OUTDOOR
}
