/*
 * A subsystem whose onLoad hook runs the breed data load through BreedLoadService.
 */
package com.sydalix.core.breed;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class BreedSystem implements SubSystem {

    @Service
    private BreedLoadService breedLoadService;

    @Override
    public void onLoad() {
        breedLoadService.loadData();
    }
}
