/*
 * Inventory entry for one provision item. It extends the generic entry, which holds the provision
 * and a quantity, and adds the item's UUID, its acquire and expiry times as Date values, its
 * remaining units and its spoiled flag. Expiry dates are null when the item has no expiry.
 */
package com.sydalix.core.player.provision;

import com.sydalix.core.player.inventory.PlayerInventoryItemEntry;
import com.sydalix.core.provision.Provision;

import java.util.Date;
import java.util.UUID;

public class ProvisionInventoryItemEntry extends PlayerInventoryItemEntry<Provision> {

    private final UUID uuid;
    private final Date acquireTime;
    private final Date startExpiryTime;
    private final Date endExpiryTime;
    private final double unitsRemaining;
    private final boolean spoiled;


    /**
     * Protected, so entries can only be built inside this package or by subclasses; the callers
     * shown pass the remaining units as both quantity and unitsRemaining.
     */
    protected ProvisionInventoryItemEntry(Provision item, double quantity, UUID uuid, Date acquireTime, Date startExpiryTime, Date endExpiryTime, double unitsRemaining, boolean spoiled) {
        super(item, quantity);
        this.uuid = uuid;
        this.acquireTime = acquireTime;
        this.startExpiryTime = startExpiryTime;
        this.endExpiryTime = endExpiryTime;
        this.unitsRemaining = unitsRemaining;
        this.spoiled = spoiled;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Date getAcquireTime() {
        return acquireTime;
    }

    public Date getStartExpiryTime() {
        return startExpiryTime;
    }

    public Date getEndExpiryTime() {
        return endExpiryTime;
    }

    public double getUnitsRemaining() {
        return unitsRemaining;
    }

    public boolean isSpoiled() {
        return spoiled;
    }
}
