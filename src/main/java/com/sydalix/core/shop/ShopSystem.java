/*
 * Shop subsystem whose onLoad loads all shop data through ShopLoadService.
 */
package com.sydalix.core.shop;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class ShopSystem implements SubSystem {

    @Service
    private ShopLoadService shopLoadService;

    @Override
    public void onLoad() {
        shopLoadService.loadData();
    }

}
