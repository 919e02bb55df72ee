/*
 * Loads one discover location on request: the string key is parsed as an int and passed to the
 * repository's single-id load, under the loader name "discover-location".
 */
package com.sydalix.core.discoverlocation;

import com.sydalix.cdi.Service;
import com.sydalix.core.entityload.EntityLoader;

public class DiscoverLocationEntityLoader implements EntityLoader {
    @Service
    private DiscoverLocationRepository discoverLocationRepository;

    @Override
    public void load(String key) {
        // A non-numeric key throws NumberFormatException before the repository is used.
        final int id = Integer.parseInt(key);
        this.discoverLocationRepository.load(id);
    }

    @Override
    public String name() {
        return "discover-location";
    }
}
