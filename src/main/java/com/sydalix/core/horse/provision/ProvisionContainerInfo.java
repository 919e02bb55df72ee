package com.sydalix.core.horse.provision;

/**
 * A minimal set of attributes describing a provision, used when giving provisions to a horse without the larger
 * {@link com.sydalix.core.player.provision.ProvisionInventoryItem} entity.
 *
 * @param provisionId the ID of the {@link com.sydalix.core.provision.Provision} that is the template of the provision
 * @param acquireTime the timestamp when the provision was acquired
 * @param spoiled     true if the provision is currently spoiled
 */
public record ProvisionContainerInfo(int provisionId, long acquireTime, boolean spoiled) {
    public long age() {
        return System.currentTimeMillis() - acquireTime;
    }
}
