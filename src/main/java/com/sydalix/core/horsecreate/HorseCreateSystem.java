/*
 * A subsystem whose load step runs the horse-create data load, which fills the body option
 * repository.
 */
package com.sydalix.core.horsecreate;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class HorseCreateSystem implements SubSystem {

    @Service
    private HorseCreateLoadService horseCreateLoadService;

    @Override
    public void onLoad() {
        this.horseCreateLoadService.loadData();
    }

}
