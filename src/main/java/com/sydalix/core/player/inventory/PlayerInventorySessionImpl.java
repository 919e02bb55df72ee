/*
 * Sends inventory changes to a per-type session chosen by the item's runtime class. It builds a
 * player's full inventory by joining the lists of all injected PlayerInventoryProvider services.
 * Each session field serves one item type: medicine, provisions, or one kind of horse tack. Add
 * and remove test the types in the same order, and the first instanceof match wins, so a class
 * matching two types goes to the earlier branch. Unrecognised types fail with
 * IllegalArgumentException.
 */
package com.sydalix.core.player.inventory;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.core.item.ECItem;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.medicine.MedicineInventorySession;
import com.sydalix.core.player.provision.ProvisionInventoryItemSession;
import com.sydalix.core.player.tack.bonnet.HorseBonnetInventorySession;
import com.sydalix.core.player.tack.boots.HorseBootsInventorySession;
import com.sydalix.core.player.tack.bridle.HorseBridleInventorySession;
import com.sydalix.core.player.tack.cinch.HorseCinchInventorySession;
import com.sydalix.core.player.tack.girth.HorseGirthInventorySession;
import com.sydalix.core.player.tack.halter.HorseHalterInventorySession;
import com.sydalix.core.player.tack.pad.HorsePadInventorySession;
import com.sydalix.core.player.tack.rein.HorseReinInventorySession;
import com.sydalix.core.player.tack.saddle.HorseSaddleInventorySession;
import com.sydalix.core.player.tack.wraps.HorseWrapsInventorySession;
import com.sydalix.core.provision.Provision;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PlayerInventorySessionImpl implements PlayerInventorySession {

    @Service
    private MedicineInventorySession medicineInventorySession;

    @Service
    private ProvisionInventoryItemSession provisionInventoryItemSession;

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
     * Iterated on every inventory read; its iteration order sets the order of entries in the
     * combined list.
     */
    @Service
    private ServiceInstance<PlayerInventoryProvider> playerInventoryProviders;

    /**
     * Returns the keys from the matching session. The quantity is passed on unchanged, so each
     * session decides how zero or negative counts behave.
     */
    public List<UUID> addItemToInventory(ECPlayer player, ECItem item, int quantity) {
        if (item instanceof Medicine) {
            Medicine medicine = (Medicine) item;
            medicineInventorySession.addItemToInventory(player, medicine, quantity);
            // The medicine session's return value is not used here. The caller gets a one-element
            // list with a new random UUID whatever the quantity, so adding 5 medicines still
            // yields one key.
            return Collections.singletonList(UUID.randomUUID());
        } else if (item instanceof Provision) {
            Provision provision = (Provision) item;
            return provisionInventoryItemSession.addItemToInventory(player, provision, quantity);
        } else if (item instanceof HorseBonnet) {
            HorseBonnet horseBonnet = (HorseBonnet) item;
            return horseBonnetInventorySession.addItemToInventory(player, horseBonnet, quantity);
        } else if (item instanceof HorseBoots) {
            HorseBoots horseBoots = (HorseBoots) item;
            return horseBootsInventorySession.addItemToInventory(player, horseBoots, quantity);
        } else if (item instanceof HorseBridle) {
            HorseBridle horseBridle = (HorseBridle) item;
            return horseBridleInventorySession.addItemToInventory(player, horseBridle, quantity);
        } else if (item instanceof HorseCinch) {
            HorseCinch horseCinch = (HorseCinch) item;
            return horseCinchInventorySession.addItemToInventory(player, horseCinch, quantity);
        } else if (item instanceof HorseGirth) {
            HorseGirth horseGirth = (HorseGirth) item;
            return horseGirthInventorySession.addItemToInventory(player, horseGirth, quantity);
        } else if (item instanceof HorseHalter) {
            HorseHalter horseHalter = (HorseHalter) item;
            return horseHalterInventorySession.addItemToInventory(player, horseHalter, quantity);
        } else if (item instanceof HorsePad) {
            HorsePad horsePad = (HorsePad) item;
            return horsePadInventorySession.addItemToInventory(player, horsePad, quantity);
        } else if (item instanceof HorseRein) {
            HorseRein horseRein = (HorseRein) item;
            return horseReinInventorySession.addItemToInventory(player, horseRein, quantity);
        } else if (item instanceof HorseSaddle) {
            HorseSaddle horseSaddle = (HorseSaddle) item;
            return horseSaddleInventorySession.addItemToInventory(player, horseSaddle, quantity);
        } else if (item instanceof HorseWraps) {
            HorseWraps horseWraps = (HorseWraps) item;
            return horseWrapsInventorySession.addItemToInventory(player, horseWraps, quantity);
        } else {
            // A null item matches no instanceof test and reaches this line, where getClass throws
            // NullPointerException instead.
            throw new IllegalArgumentException(String.format("Invalid item: %s", item.getClass().getName()));
        }
    }

    /**
     * The families use the arguments differently. Medicine is removed by player and quantity, and
     * the key is ignored. Provisions are removed by key and quantity. Each tack type is removed by
     * key alone, so for tack the quantity has no effect here.
     */
    public void removeItemFromInventory(ECPlayer player, ECItem item, UUID key, int quantity) {
        if (item instanceof Medicine) {
            Medicine medicine = (Medicine) item;
            medicineInventorySession.removeItemFromInventory(player, medicine, quantity);
        } else if (item instanceof Provision) {
            provisionInventoryItemSession.removeItemFromInventory(key, quantity);
        } else if (item instanceof HorseBonnet) {
            horseBonnetInventorySession.removeItemFromInventory(key);
        } else if (item instanceof HorseBoots) {
            horseBootsInventorySession.removeItemFromInventory(key);
        } else if (item instanceof HorseBridle) {
            horseBridleInventorySession.removeItemFromInventory(key);
        } else if (item instanceof HorseCinch) {
            horseCinchInventorySession.removeItemFromInventory(key);
        } else if (item instanceof HorseGirth) {
            horseGirthInventorySession.removeItemFromInventory(key);
        } else if (item instanceof HorseHalter) {
            horseHalterInventorySession.removeItemFromInventory(key);
        } else if (item instanceof HorsePad) {
            horsePadInventorySession.removeItemFromInventory(key);
        } else if (item instanceof HorseRein) {
            horseReinInventorySession.removeItemFromInventory(key);
        } else if (item instanceof HorseSaddle) {
            horseSaddleInventorySession.removeItemFromInventory(key);
        } else if (item instanceof HorseWraps) {
            horseWrapsInventorySession.removeItemFromInventory(key);
        } else {
            throw new IllegalArgumentException(String.format("Invalid item: %s", item.getClass().getName()));
        }
    }

    /**
     * Starts from an empty list and appends each provider's list in turn; with no providers the
     * result is empty. A new list is built on every call, so changing the returned list does not
     * change any provider's list.
     */
    public List<PlayerInventoryItemEntry<?>> retrievePlayersInventory(ECPlayer player) {
        List<PlayerInventoryItemEntry<?>> allItems = new ArrayList<>(0);

        for (PlayerInventoryProvider provider : playerInventoryProviders) {
            List items = provider.retrieveItemsForPlayer(player);
            // Raw types appear because ServiceInstance is declared with the raw
            // PlayerInventoryProvider. The unchecked cast relies on the interface's bound to
            // PlayerInventoryItemEntry subtypes. A provider returning null would make addAll throw
            // NullPointerException.
            List<PlayerInventoryItemEntry<?>> subItems = (List<PlayerInventoryItemEntry<?>>) items;
            allItems.addAll(subItems);
        }

        return allItems;
    }
}
