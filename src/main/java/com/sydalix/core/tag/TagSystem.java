/*
 * A subsystem whose onLoad step runs the tag loader, which loads the tag repository.
 */
package com.sydalix.core.tag;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class TagSystem implements SubSystem {

    @Service
    private TagLoadService tagLoadService;

    @Override
    public void onLoad() {
        tagLoadService.loadData();
    }
}
