/*
 * Routes inventory operations for ten kinds of horse tack, from bonnet to wraps. Adding an item
 * resolves the catalogue tack through tackSession, then hands it to the inventory session for that
 * tack's runtime class. Looking up an item by UUID probes each kind's item repository in turn.
 * getInventoryItem then maps the found item's subclass back to the matching tackSession getter, so
 * the item is paired with its tack. All collaborators are injected fields, and no state is kept
 * between calls.
 */
package com.sydalix.core.player.tack;

import com.sydalix.cdi.Service;
import com.sydalix.common.tack.TackType;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.bonnet.HorseBonnetInventoryItem;
import com.sydalix.core.player.tack.bonnet.HorseBonnetInventoryItemRepository;
import com.sydalix.core.player.tack.bonnet.HorseBonnetInventorySession;
import com.sydalix.core.player.tack.boots.HorseBootsInventoryItem;
import com.sydalix.core.player.tack.boots.HorseBootsInventoryItemRepository;
import com.sydalix.core.player.tack.boots.HorseBootsInventorySession;
import com.sydalix.core.player.tack.bridle.HorseBridleInventoryItem;
import com.sydalix.core.player.tack.bridle.HorseBridleInventoryItemRepository;
import com.sydalix.core.player.tack.bridle.HorseBridleInventorySession;
import com.sydalix.core.player.tack.cinch.HorseCinchInventoryItem;
import com.sydalix.core.player.tack.cinch.HorseCinchInventoryItemRepository;
import com.sydalix.core.player.tack.cinch.HorseCinchInventorySession;
import com.sydalix.core.player.tack.girth.HorseGirthInventoryItem;
import com.sydalix.core.player.tack.girth.HorseGirthInventoryItemRepository;
import com.sydalix.core.player.tack.girth.HorseGirthInventorySession;
import com.sydalix.core.player.tack.halter.HorseHalterInventoryItem;
import com.sydalix.core.player.tack.halter.HorseHalterInventoryItemRepository;
import com.sydalix.core.player.tack.halter.HorseHalterInventorySession;
import com.sydalix.core.player.tack.pad.HorsePadInventoryItem;
import com.sydalix.core.player.tack.pad.HorsePadInventoryItemRepository;
import com.sydalix.core.player.tack.pad.HorsePadInventorySession;
import com.sydalix.core.player.tack.rein.HorseReinInventoryItem;
import com.sydalix.core.player.tack.rein.HorseReinInventoryItemRepository;
import com.sydalix.core.player.tack.rein.HorseReinInventorySession;
import com.sydalix.core.player.tack.saddle.HorseSaddleInventoryItem;
import com.sydalix.core.player.tack.saddle.HorseSaddleInventoryItemRepository;
import com.sydalix.core.player.tack.saddle.HorseSaddleInventorySession;
import com.sydalix.core.player.tack.wraps.HorseWrapsInventoryItem;
import com.sydalix.core.player.tack.wraps.HorseWrapsInventoryItemRepository;
import com.sydalix.core.player.tack.wraps.HorseWrapsInventorySession;
import com.sydalix.core.tack.Tack;
import com.sydalix.core.tack.TackSession;
import com.sydalix.core.tack.bonnet.HorseBonnet;
import com.sydalix.core.tack.boots.HorseBoots;
import com.sydalix.core.tack.bridle.HorseBridle;
import com.sydalix.core.tack.cinch.HorseCinch;
import com.sydalix.core.tack.girth.HorseGirth;
import com.sydalix.core.tack.halter.HorseHalter;
import com.sydalix.core.tack.pad.HorsePad;
import com.sydalix.core.tack.rein.HorseRein;
import com.sydalix.core.tack.saddle.HorseSaddle;
import com.sydalix.core.tack.wraps.HorseWraps;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class TackInventorySessionImpl implements TackInventorySession {

    /**
     * Only findInventoryItem uses these ten item repositories, one per tack kind. It reads them
     * all on every lookup, so each must be injected before the first call.
     */
    @Service
    private HorseBonnetInventoryItemRepository horseBonnetInventoryItemRepository;

    @Service
    private HorseBootsInventoryItemRepository horseBootsInventoryItemRepository;

    @Service
    private HorseBridleInventoryItemRepository horseBridleInventoryItemRepository;

    @Service
    private HorseCinchInventoryItemRepository horseCinchInventoryItemRepository;

    @Service
    private HorseGirthInventoryItemRepository horseGirthInventoryItemRepository;

    @Service
    private HorseHalterInventoryItemRepository horseHalterInventoryItemRepository;

    @Service
    private HorsePadInventoryItemRepository horsePadInventoryItemRepository;

    @Service
    private HorseReinInventoryItemRepository horseReinInventoryItemRepository;

    @Service
    private HorseSaddleInventoryItemRepository horseSaddleInventoryItemRepository;

    @Service
    private HorseWrapsInventoryItemRepository horseWrapsInventoryItemRepository;

    /**
     * Only addItemToInventory uses these per-kind sessions; each one creates and stores items of
     * its own kind.
     */
    @Service
    private HorseBonnetInventorySession horseBonnetInventorySession;

    @Service
    private HorseBootsInventorySession horseBootsInventorySession;

    @Service
    private HorseBridleInventorySession horseBridleInventorySession;

    @Service
    private HorseCinchInventorySession horseCinchInventorySession;

    @Service
    private HorseGirthInventorySession horseGirthInventorySession;

    @Service
    private HorseHalterInventorySession horseHalterInventorySession;

    @Service
    private HorsePadInventorySession horsePadInventorySession;

    @Service
    private HorseReinInventorySession horseReinInventorySession;

    @Service
    private HorseSaddleInventorySession horseSaddleInventorySession;

    @Service
    private HorseWrapsInventorySession horseWrapsInventorySession;

    /**
     * Shared by addItemToInventory, which resolves tack by type and id, and getTack, which
     * resolves tack by the getter for the item's kind.
     */
    @Service
    private TackSession tackSession;

    @Override
    public TackInventoryItem addItemToInventory(ECPlayer player, TackType tackType, int tackId) {
        // The branch is chosen from the runtime class of the returned tack, not from tackType
        // itself. For example, a HorseSaddle goes to the saddle session whatever tackType was
        // passed.
        Tack tack = tackSession.getTack(tackType, tackId);
        if (tack instanceof HorseBonnet bonnet) {
            return horseBonnetInventorySession.addItemToInventory(player, bonnet);
        } else if (tack instanceof HorseBoots boots) {
            return horseBootsInventorySession.addItemToInventory(player, boots);
        } else if (tack instanceof HorseBridle bridle) {
            return horseBridleInventorySession.addItemToInventory(player, bridle);
        } else if (tack instanceof HorseCinch cinch) {
            return horseCinchInventorySession.addItemToInventory(player, cinch);
        } else if (tack instanceof HorseGirth girth) {
            return horseGirthInventorySession.addItemToInventory(player, girth);
        } else if (tack instanceof HorseHalter halter) {
            return horseHalterInventorySession.addItemToInventory(player, halter);
        } else if (tack instanceof HorsePad pad) {
            return horsePadInventorySession.addItemToInventory(player, pad);
        } else if (tack instanceof HorseRein rein) {
            return horseReinInventorySession.addItemToInventory(player, rein);
        } else if (tack instanceof HorseSaddle saddle) {
            return horseSaddleInventorySession.addItemToInventory(player, saddle);
        } else if (tack instanceof HorseWraps wraps) {
            return horseWrapsInventorySession.addItemToInventory(player, wraps);
        } else {
            // Reached when the tack matches none of the ten classes, including when it is null,
            // since instanceof is false for null.
            throw new IllegalArgumentException(String.format("Invalid tack type: %s", tackType.name()));
        }
    }

    @Override
    public TackInventoryItemInfo getInventoryItem(UUID uuid) {
        // orElseThrow throws NoSuchElementException when no repository holds this UUID, so callers
        // that may pass unknown keys should use findInventoryItem instead.
        TackInventoryItem item = findInventoryItem(uuid).orElseThrow();
        // Uses the item's concrete class to pick the tack getter, so a new tack kind needs a
        // branch both here and in addItemToInventory.
        Tack tack = getTack(item);
        return new TackInventoryItemInfo(tack, item);
    }

    private Tack getTack(TackInventoryItem item) {
        // Maps each inventory item subclass to the tackSession getter for the same kind and passes
        // the item's tack id.
        if (item instanceof HorseBonnetInventoryItem) {
            return tackSession.getBonnet(item.getTackId());
        } else if (item instanceof HorseBootsInventoryItem) {
            return tackSession.getBoots(item.getTackId());
        } else if (item instanceof HorseBridleInventoryItem) {
            return tackSession.getBridle(item.getTackId());
        } else if (item instanceof HorseCinchInventoryItem) {
            return tackSession.getCinch(item.getTackId());
        } else if (item instanceof HorseGirthInventoryItem) {
            return tackSession.getGirth(item.getTackId());
        } else if (item instanceof HorseHalterInventoryItem) {
            return tackSession.getHalter(item.getTackId());
        } else if (item instanceof HorsePadInventoryItem) {
            return tackSession.getPad(item.getTackId());
        } else if (item instanceof HorseReinInventoryItem) {
            return tackSession.getRein(item.getTackId());
        } else if (item instanceof HorseSaddleInventoryItem) {
            return tackSession.getSaddle(item.getTackId());
        } else if (item instanceof HorseWrapsInventoryItem) {
            return tackSession.getWraps(item.getTackId());
        } else {
            // Only reached by an item subclass outside the ten known kinds; the message names the
            // item's class rather than a tack type.
            throw new IllegalArgumentException(String.format("Invalid item: %s", item.getClass().getName()));
        }
    }

    @Override
    public Optional<TackInventoryItem> findInventoryItem(UUID uuid) {
        // The list is rebuilt on each call. List.of throws NullPointerException if any repository
        // field is still null.
        List<TackInventoryItemRepository<? extends TackInventoryItem>> repos = List.of(
                horseBonnetInventoryItemRepository,
                horseBootsInventoryItemRepository,
                horseBridleInventoryItemRepository,
                horseCinchInventoryItemRepository,
                horseGirthInventoryItemRepository,
                horseHalterInventoryItemRepository,
                horsePadInventoryItemRepository,
                horseReinInventoryItemRepository,
                horseSaddleInventoryItemRepository,
                horseWrapsInventoryItemRepository);

        // Repositories are probed in the fixed order above and the first hit wins. For example, a
        // key stored as a pad item costs seven lookups (bonnet through pad), and an absent key
        // costs all ten.
        for (TackInventoryItemRepository<? extends TackInventoryItem> repo : repos) {
            Optional<? extends TackInventoryItem> item = repo.findByKeyIfExists(uuid);
            if (item.isPresent()) {
                // Re-wraps the value because Optional is invariant: an Optional of a subtype
                // cannot be returned as Optional<TackInventoryItem> directly.
                return Optional.of(item.get());
            }
        }

        // Empty only after all ten repositories reported no match for the key.
        return Optional.empty();
    }
}
