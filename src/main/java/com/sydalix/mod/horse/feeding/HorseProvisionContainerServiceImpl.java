/*
 * Implements the container operations against the provision and inventory repositories. Filling
 * finds the container entity by id, then in an async task loads and checks the player's inventory
 * item, sets the container's info, quantity and content type in a sync task and takes at most one
 * unit from the item. Returning leftovers rebuilds a new inventory item from the container's info.
 * Showing contents sends the provision name and a coarse fill level to the player in a packet, and
 * feeding hands the contents to the horse's own provision data.
 */
package com.sydalix.mod.horse.feeding;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.ECLevel;
import com.sydalix.common.ProvisionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.provision.ProvisionContainerInfo;
import com.sydalix.core.player.provision.ProvisionInventoryItem;
import com.sydalix.core.player.provision.ProvisionInventoryItemRepository;
import com.sydalix.core.player.provision.ProvisionInventoryItemSession;
import com.sydalix.core.provision.Provision;
import com.sydalix.core.provision.ProvisionRepository;
import com.sydalix.logging.Log;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.packet.ClientBoundProvisionBlockInfoOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.provision.ProvisionBlockInformation;
import com.sydalix.mod.provision.ProvisionContainer;
import com.sydalix.mod.provision.ProvisionContainerAmount;
import com.sydalix.mod.provision.ProvisionContainerContentType;
import com.sydalix.mod.util.ServerLevelUtil;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class HorseProvisionContainerServiceImpl
    implements HorseProvisionContainerService {

    @Service
    private ProvisionInventoryItemRepository provisionInventoryItemRepository;

    @Service
    private ProvisionRepository provisionRepository;

    @Service
    private ProvisionInventoryItemSession provisionInventoryItemSession;

    @Override
    public boolean consumeContainerContents(EntityHorse horse, ProvisionContainerInfo provisionContainerInfo, double units) {
        EQHorse h = horse.getHorseData();
        if (h == null) {
            log.warn("A horse entity has no horse data");
            return false;
        }

        return h.getProvision().giveProvision(provisionContainerInfo, units);
    }

    @Override
    public void setContainersContents(OnlinePlayer player, Integer containerEntityId, ECLevel level, UUID provisionUuid) {
        ServerLevel serverLevel = ServerLevelUtil.getServerLevel(level.getIdentifier());
        // If the id finds no entity, or one that is not a ProvisionContainer, nothing happens and
        // the player's inventory is left as it was.
        Entity blockEntity = serverLevel.m_6815_(containerEntityId);

        if (blockEntity instanceof ProvisionContainer provisionContainer) {
            TaskScheduler.executeAsyncTask(() -> {
                final ProvisionInventoryItem inventoryItem = provisionInventoryItemRepository.findByKey(provisionUuid);
                // Only the player's own provisions fill a container.
                if (inventoryItem.getPlayerId() != player.getId()) {
                    return;
                }
                final Provision provision = provisionRepository.findByKey(inventoryItem.getProvisionId());
                if (!provision.isDivisible()) {
                    return;
                }

                final ProvisionContainerInfo info = new ProvisionContainerInfo(inventoryItem.getProvisionId(),
                    inventoryItem.getAcquireTime(),
                    inventoryItem.isSpoiled());
                // A unit at most, and no more than the item has left.
                final float quantity = (float) Math.min(1.0, inventoryItem.getUnitsRemaining());

                TaskScheduler.executeSyncTask(() -> {
                    provisionContainer.setProvisionInfo(info);
                    provisionContainer.setQuantity(quantity);
                    // Food provisions mark the container as feed; every other provision type marks
                    // it as water.
                    provisionContainer.setContentType(provision.getProvisionType() == ProvisionType.FOOD
                        ? ProvisionContainerContentType.FEED : ProvisionContainerContentType.WATER);
                });
                // The same quantity written to the container is taken from the inventory item, so
                // the container holds exactly what left it.
                provisionInventoryItemSession.removeItemFromInventory(provisionUuid, quantity);
            });

        }
    }

    @Override
    public void showContainersContents(OnlinePlayer player, ProvisionContainer provisionContainer) {
        // Provision info must be non-null here; the listener only calls this after checking it.
        final Provision provision = provisionRepository.findByKey(provisionContainer.getProvisionInfo().provisionId());
        final ProvisionBlockInformation info = new ProvisionBlockInformation(provision.getName(),
            getType(provisionContainer.getQuantity()));
        ClientBoundProvisionBlockInfoOpenPacket packet = new ClientBoundProvisionBlockInfoOpenPacket(info);
        player.sendPacket(packet);
    }

    @Override
    public void returnProvisionsToInventory(OnlinePlayer player, ProvisionContainerInfo provisionInfo, float quantity) {
        final Provision provision = provisionRepository.findByKey(provisionInfo.provisionId());
        // Only what is left goes back, with the acquire time, expiry and spoiled state it went in with.
        if (quantity <= 0) {
            return;
        }
        // Expiry times are set only when both start and end days are known, and if either is
        // missing both stay null. Example: acquired at time T with start 3 and end 5 days gives T
        // plus 3 and T plus 5 days in milliseconds.
        final boolean expires = provision.getExpiryStartDays() != null && provision.getExpiryEndDays() != null;
        // A new random UUID makes the returned contents a separate inventory item rather than a
        // merge into the one they came from.
        provisionInventoryItemRepository.add(new ProvisionInventoryItem(UUID.randomUUID(), provision.getId(), player.getId(),
            provisionInfo.acquireTime(),
            expires ? provisionInfo.acquireTime() + provision.getExpiryStartDays() * ApplicationConstants.MILLISECONDS_IN_DAY : null,
            expires ? provisionInfo.acquireTime() + provision.getExpiryEndDays() * ApplicationConstants.MILLISECONDS_IN_DAY : null,
            quantity,
            provisionInfo.spoiled()));
    }

    /**
     * Bands are: 1 or more FULL, above 0.6 NEARLY_FULL, above 0.4 HALF, above 0 NEARLY_EMPTY, else
     * EMPTY. Strict comparisons put each boundary in the lower band, so 0.6 gives HALF and 0.4
     * gives NEARLY_EMPTY; since filling caps the quantity at 1.0, FULL means a whole unit.
     */
    private ProvisionContainerAmount getType(float amount) {
        if (amount >= 1) {
            return ProvisionContainerAmount.FULL;
        }

        if (amount > 0.6) {
            return ProvisionContainerAmount.NEARLY_FULL;
        }

        if (amount > 0.4) {
            return ProvisionContainerAmount.HALF;
        }

        if (amount > 0) {
            return ProvisionContainerAmount.NEARLY_EMPTY;
        }

        return ProvisionContainerAmount.EMPTY;
    }

    private static final Log log = Log.getLogger(HorseProvisionContainerServiceImpl.class.getName());
}
