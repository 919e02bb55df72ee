package com.sydalix.core.entityload;

/**
 * Implementations are found by a class scan and obtained through Services.getService.
 */
public interface EntityLoader
{
    /**
     * Load the entity
     *
     * @param key Key of the entity to load
     */
    void load(String key);

    /**
     * @return The name of the entity loader
     */
    String name();
}
