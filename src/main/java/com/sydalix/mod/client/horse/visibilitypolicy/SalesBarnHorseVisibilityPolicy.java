/*
 * Shows every horse it is asked about, without reading the horse or any player.
 */
package com.sydalix.mod.client.horse.visibilitypolicy;

import com.sydalix.mod.client.horse.EntityHorse;

public class SalesBarnHorseVisibilityPolicy extends HorseVisibilityPolicy {
    @Override
    public boolean shouldHorseShow(EntityHorse horse) {
        return true;
    }
}
