/*
 * Declares four operations on horse provision containers: feeding a horse from a container's
 * contents, filling a container from a player's inventory item, showing what it holds, and
 * returning leftover contents to a player's inventory.
 */
package com.sydalix.mod.horse.feeding;

import com.sydalix.common.ECLevel;
import com.sydalix.core.horse.provision.ProvisionContainerInfo;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.provision.ProvisionContainer;

import java.util.UUID;

public interface HorseProvisionContainerService {
    boolean consumeContainerContents(EntityHorse horse, ProvisionContainerInfo provisionContainerInfo, double units);

    void setContainersContents(OnlinePlayer player, Integer containerEntityId, ECLevel level, UUID provisionUuid);

    void showContainersContents(OnlinePlayer player, ProvisionContainer provisionContainer);

    void returnProvisionsToInventory(OnlinePlayer player, ProvisionContainerInfo provisionInfo, float quantity);
}
