/*
 * Manages a player's provision items on top of the item and provision repositories. Adding
 * computes one expiry window from the provision's expiry day settings. It then creates either one
 * item holding every unit or one item per unit, and each item gets its own spoil roll. Removing
 * subtracts units, saves the new count and deletes the item at zero or below. The listings turn
 * stored items into inventory entries, per-item info with days until expiry, or per-provision
 * totals in which units past their expiry start count as expired.
 */
package com.sydalix.core.player.provision;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.provision.Provision;
import com.sydalix.core.provision.ProvisionInfo;
import com.sydalix.core.provision.ProvisionRepository;
import com.sydalix.core.provision.ProvisionTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class ProvisionInventoryItemSessionImpl implements ProvisionInventoryItemSession {

    @Service
    private ProvisionInventoryItemRepository provisionInventoryItemRepository;
    @Service
    private ProvisionRepository provisionRepository;
    @Service
    private ProvisionTransformer provisionTransformer;

    @Override
    public List<UUID> addItemToInventory(ECPlayer player, Provision provision, int quantity) {
        // Computed once per call, so every item created by this call shares the same expiry times.
        ExpiryInformation expiry = calculateExpiry(provision);

        // A divisible provision becomes one item holding all units: quantity 5 stores one item
        // with 5 units. Otherwise quantity 5 stores five items of 1 unit each. Quantity 0 stores
        // one item with 0 units when the provision is divisible, and no items otherwise.
        if (provision.isDivisible()) {
            ProvisionInventoryItem item = createItem(player, provision, quantity, expiry);
            provisionInventoryItemRepository.add(item);
            return Collections.singletonList(item.getUuid());
        } else {
            List<UUID> uuids = new ArrayList<>();
            // Each pass calls createItem, so every unit gets its own UUID, acquire time and spoil
            // roll.
            for (int i = 0; i < quantity; i++) {
                ProvisionInventoryItem item = createItem(player, provision, 1, expiry);
                provisionInventoryItemRepository.add(item);
                uuids.add(item.getUuid());
            }
            return uuids;
        }
    }

    @Override
    public void removeItemFromInventory(UUID key, double quantity) {
        ProvisionInventoryItem item = provisionInventoryItemRepository.findByKey(key);
        // Example: 2.5 units minus 1.0 leaves 1.5 and the item stays; removing 3.0 leaves -0.5,
        // which is saved before the item is deleted.
        double newUnits = item.getUnitsRemaining() - quantity;
        item.setUnitsRemaining(newUnits);
        // The new count is persisted before the zero check, so the units column is written even
        // for an item about to be removed.
        item.save();
        if (newUnits <= 0) {
            provisionInventoryItemRepository.removeByKey(key);
        }
    }

    @Override
    public List<ProvisionInventoryItemEntry> retrievePlayersInventory(ECPlayer player) {
        // Fetches provisions for the distinct provision ids in one batch, then matches each item
        // to its provision; an item whose provision is missing from the batch makes orElseThrow
        // fail the call.
        List<ProvisionInventoryItem> playersItems = provisionInventoryItemRepository.findInventoryItemsByPlayer(player.getId());
        List<Integer> provisionIds = playersItems.stream()
                .map(ProvisionInventoryItem::getProvisionId)
                .distinct()
                .toList();
        List<Provision> provisions = provisionRepository.findByKeys(provisionIds);

        return playersItems.stream()
                .map(item -> {
                    Provision provision = provisions.stream()
                            .filter(p -> p.getId() == item.getProvisionId())
                            .findFirst()
                            .orElseThrow();
                    // Millisecond times become Date objects; absent expiry times stay null.
                    return new ProvisionInventoryItemEntry(
                            provision,
                            item.getUnitsRemaining(),
                            item.getUuid(),
                            new Date(item.getAcquireTime()),
                            item.getStartExpiryTime() != null ? new Date(item.getStartExpiryTime()) : null,
                            item.getEndExpiryTime() != null ? new Date(item.getEndExpiryTime()) : null,
                            item.getUnitsRemaining(),
                            item.isSpoiled()
                    );
                })
                .toList();
    }

    @Override
    public List<ProvisionTypeInventoryDetails> retrieveListOfProvisionItemsPlayerHas(ECPlayer player) {
        // Groups the player's items by provision, then reduces each group to totals.
        Map<Provision, List<PlayerProvisionItemInfo>> playersItems = retrievePlayersRemainingInventoryItems(player);
        return toTypeInventoryDetails(playersItems);
    }

    private Map<Provision, List<PlayerProvisionItemInfo>> retrievePlayersRemainingInventoryItems(ECPlayer player) {
        List<ProvisionInventoryItem> items = provisionInventoryItemRepository.findInventoryItemsByPlayer(player.getId());

        return items.stream()
                .map(this::buildItemInfo)
                .collect(Collectors.groupingBy(i -> provisionRepository.findByKey(i.provisionId())));
    }

    private List<ProvisionTypeInventoryDetails> toTypeInventoryDetails(Map<Provision, List<PlayerProvisionItemInfo>> items) {
        List<ProvisionTypeInventoryDetails> details = new ArrayList<>(items.size());
        for (Map.Entry<Provision, List<PlayerProvisionItemInfo>> entry : items.entrySet()) {
            ProvisionInfo provisionInfo = provisionTransformer.toInfo(entry.getKey());
            // Example: a group with 3 units at 0 days until expiry and 2 units at 4 days gives
            // quantity 5 and expired quantity 3.
            double quantity = entry.getValue().stream()
                    .mapToDouble(PlayerProvisionItemInfo::unitsRemaining)
                    .sum();
            // items without an expiry never count as expired
            double expiredQuantity = entry.getValue().stream()
                    .filter(i -> i.daysUntilExpiry() != null && i.daysUntilExpiry() <= 0)
                    .mapToDouble(PlayerProvisionItemInfo::unitsRemaining)
                    .sum();

            ProvisionTypeInventoryDetails detail = new ProvisionTypeInventoryDetails(
                    provisionInfo,
                    quantity,
                    expiredQuantity
            );
            details.add(detail);
        }

        return details;
    }

    /**
     * Holds the absolute expiry start and end in milliseconds, both null when the provision has no
     * expiry.
     */
    private record ExpiryInformation(Long start, Long end) {
        private ExpiryInformation {
            // Rejects a window whose start falls after its end; a window with a null bound is
            // accepted without this check.
            if (start != null && end != null && start > end) {
                throw new IllegalArgumentException("Invalid provision expiry configuration. This could indicate a configuration issue");
            }
        }
    }

    private ExpiryInformation calculateExpiry(Provision provision) {
        // Both day settings must be present; if only one is set, the item gets no expiry at all.
        if (hasExpiry(provision)) {
            // Day offsets become absolute timestamps fixed at the moment of adding.
            long expiryStart = DateUtils.futureDaysOffset(provision.getExpiryStartDays()).getTime();
            long expiryEnd = DateUtils.futureDaysOffset(provision.getExpiryEndDays()).getTime();
            return new ExpiryInformation(expiryStart, expiryEnd);
        }

        return new ExpiryInformation(null, null);
    }

    private boolean hasExpiry(Provision provision) {
        return provision.getExpiryStartDays() != null && provision.getExpiryEndDays() != null;
    }

    private ProvisionInventoryItem createItem(ECPlayer player, Provision provision, int units, ExpiryInformation expiryInformation) {
        // Spoilage is decided once at creation and stored; the item class has no setter to change
        // it later.
        boolean shouldSpoil = isShouldSpoil(provision);
        return new ProvisionInventoryItem(UUID.randomUUID(),
                provision.getId(),
                player.getId(),
                System.currentTimeMillis(),
                expiryInformation.start(),
                expiryInformation.end(),
                units,
                shouldSpoil);
    }

    private boolean isShouldSpoil(Provision provision) {
        // A chance of zero or below never spoils and skips the random draw.
        if (provision.getSpoilChance() <= 0.0) {
            return false;
        }

        // A draw at or below the chance spoils the item; with a chance of 25, draws 1 to 25 spoil
        // it.
        return NumberUtils.randomIntInRange(1, 100) <= provision.getSpoilChance();
    }

    @Override
    public List<PlayerProvisionItemInfo> retrievePlayersRemainingInventoryItems(ECPlayer player, int provisionId) {
        // Unlike the private overload, this returns a flat list for one provision id instead of a
        // map grouped by provision.
        List<ProvisionInventoryItem> items = provisionInventoryItemRepository.findInventoryItemsByPlayerAndItem(player.getId(), provisionId);

        return items.stream()
                .map(this::buildItemInfo)
                .toList();
    }

    private PlayerProvisionItemInfo buildItemInfo(ProvisionInventoryItem provisionItem) {
        // Looks up the provision for each item to copy its name and description into the info.
        Provision provision = provisionRepository.findByKey(provisionItem.getProvisionId());
        Integer daysUntilExpiry = calculateDaysUntilExpiry(provisionItem);
        return new PlayerProvisionItemInfo(
                provisionItem.getUuid(),
                provisionItem.getProvisionId(),
                provision.getName(),
                provision.getDescription(),
                daysUntilExpiry,
                provisionItem.getUnitsRemaining()
        );
    }

    private Integer calculateDaysUntilExpiry(ProvisionInventoryItem provisionItem) {
        // Counts days only to the start of the expiry window and ignores the end. An item without
        // a start reports null, which the totals treat as never expired.
        if (provisionItem.getStartExpiryTime() != null) {
            return DateUtils.daysUntil(provisionItem.getStartExpiryTime());
        }
        return null;
    }

}
