/*
 * A Forge event that carries a horse entity, the provision container it draws from, and the number
 * of units to consume. Because it is @Cancelable, a listener can cancel it. The constructor is
 * package-private, so only code in this feeding package can create it.
 */
package com.sydalix.mod.horse.feeding;

import com.sydalix.core.horse.provision.ProvisionContainerInfo;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class HorseConsumeFromContainerEvent extends Event {
    private final EntityHorse horse;
    private final ProvisionContainerInfo provision;
    private final double unitsToConsume;

    HorseConsumeFromContainerEvent(EntityHorse horse, ProvisionContainerInfo provision, double unitsToConsume) {
        this.horse = horse;
        this.provision = provision;
        this.unitsToConsume = unitsToConsume;
    }

    public EntityHorse getHorse() {
        return horse;
    }

    public ProvisionContainerInfo getProvision() {
        return provision;
    }

    public double getUnitsToConsume() {
        return unitsToConsume;
    }
}
