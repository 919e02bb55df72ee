/*
 * Shows a horse only when its shouldHide check is false for the UUID from getPlayerUuid.
 */
package com.sydalix.mod.client.horse.visibilitypolicy;

import com.sydalix.mod.client.horse.EntityHorse;

public class NPCHorseVisibilityPolicy extends HorseVisibilityPolicy {
    @Override
    public boolean shouldHorseShow(EntityHorse horse) {
        return !horse.shouldHide(getPlayerUuid());
    }
}
