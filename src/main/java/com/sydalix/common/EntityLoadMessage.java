package com.sydalix.common;

import java.io.Serializable;

/**
 * A serializable message structure for sending updates or reloads to loaded entities.
 */
public class EntityLoadMessage implements Serializable
{
    /**
     * The module to reload.
     * @see EntityLoadModule
     */
    private final String module;
    /**
     * The specific key identifier to reload.
     */
    private final String key;

    /**
     * No null check; both values travel as given through serialization.
     */
    public EntityLoadMessage(final String module, final String key)
    {
        this.module = module;
        this.key = key;
    }

    /**
     * Meant to hold one of the EntityLoadModule identifiers.
     */
    public String getModule()
    {
        return this.module;
    }

    public String getKey()
    {
        return this.key;
    }
}
