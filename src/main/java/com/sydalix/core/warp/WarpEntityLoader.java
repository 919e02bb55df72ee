/*
 * Loads one warp into WarpRepository from a string key, under the loader name warp.
 */
package com.sydalix.core.warp;

import com.sydalix.cdi.Service;
import com.sydalix.core.entityload.EntityLoader;

public class WarpEntityLoader implements EntityLoader {

    @Service private WarpRepository warpRepository;

    @Override
    public void load(String key) {
        // The key must parse as a decimal int; otherwise parseInt throws NumberFormatException.
        int id = Integer.parseInt(key);
        warpRepository.load(id);
    }

    @Override
    public String name() {
        return "warp";
    }
}
