/*
 * Carries the details of one attempt to give a provision to a horse to cancellable-event
 * listeners. Both giveProvision overloads in HorseProvisionGiveSessionImpl build it and post it to
 * ECEventBus before any nutrient, inventory or log change, and return false when a listener
 * cancels it.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.base.eventbus.ECCancellableEvent;
import com.sydalix.common.ProvisionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

/**
 * Encompasses the information of an attempt to give provisions to a horse. The giving player may be {@code null}.
 */
public final class HorseProvisionGiveEvent extends ECCancellableEvent {

    private final EQHorse     horse;
    private final ECPlayer givingPlayer;
    private final int         provisionId;
    private final String      provisionName;
    private final ProvisionType provisionType;
    /**
     * Counted in the provision's own units, not grams; grams are units times the provision's grams
     * per unit.
     */
    private final double      unitsGiven;

    /**
     * Package-private, so only code in this package can create and post the event.
     */
    HorseProvisionGiveEvent(
        EQHorse horse,
        ECPlayer givingPlayer,
        int provisionId,
        String provisionName,
        ProvisionType provisionType,
        double unitsGiven
                           ) {
        this.horse = horse;
        this.givingPlayer = givingPlayer;
        this.provisionId = provisionId;
        this.provisionName = provisionName;
        this.provisionType = provisionType;
        this.unitsGiven = unitsGiven;
    }

    public EQHorse getHorse() {
        return horse;
    }

    public ECPlayer getGivingPlayer() {
        return givingPlayer;
    }

    public int getProvisionId() {
        return provisionId;
    }

    public String getProvisionName() {
        return provisionName;
    }

    public ProvisionType getProvisionType() {
        return provisionType;
    }

    public double getUnitsGiven() {
        return unitsGiven;
    }
}
