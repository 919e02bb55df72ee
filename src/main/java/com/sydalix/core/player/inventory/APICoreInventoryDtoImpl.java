/*
 * Exposes a player's core inventory to Groovy scripts as a read-only list of item views, plus add
 * and remove operations configured by closures. Reads go through a snapshot that is loaded from
 * the PlayerInventoryAccessor on first use. Writes run the caller's closure against a new request
 * object, turn the requested API item into its ECItem, and pass the result to the accessor.
 */
package com.sydalix.core.player.inventory;

import com.sydalix.api.common.APICoreInventoryAddRequestDto;
import com.sydalix.api.common.APICoreInventoryDto;
import com.sydalix.api.common.APICoreInventoryRemoveRequestDto;
import com.sydalix.api.common.APIItemDto;
import com.sydalix.api.common.APIPlayerCoreInventoryItemDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.item.APIItemDtoImpl;
import com.sydalix.core.item.ECItem;
import com.sydalix.core.item.ECItemRepository;
import com.sydalix.core.medicine.APIMedicineDtoImpl;
import com.sydalix.core.provision.APIProvisionDtoImpl;

import groovy.lang.Closure;

import java.util.AbstractList;
import java.util.List;
import java.util.UUID;

/**
 * Only get and size come from AbstractList, so index-based set, add and remove throw
 * UnsupportedOperationException. add(Closure) and remove(Closure) are separate overloads, not List
 * mutators.
 */
public class APICoreInventoryDtoImpl extends AbstractList<APIPlayerCoreInventoryItemDto> implements APICoreInventoryDto {

    private final PlayerInventoryAccessor playerInventoryAccessor;

    /**
     * Null until the first read, then kept for this object's lifetime, so items added or removed
     * later through this instance do not show up in size or get.
     */
    private List<PlayerInventoryItemEntry<?>> items = null;

    @Service
    private static ECItemRepository ecItemRepository;

    public APICoreInventoryDtoImpl(PlayerInventoryAccessor playerInventoryAccessor) {
        this.playerInventoryAccessor = playerInventoryAccessor;
    }

    public APIPlayerCoreInventoryItemDto get(int index) {
        PlayerInventoryItemEntry<?> item = getItems().get(index);
        return new APIPlayerCoreInventoryItemDtoImpl(item);
    }

    /**
     * Synchronized so that concurrent first reads fetch the inventory only once.
     */
    private synchronized List<PlayerInventoryItemEntry<?>> getItems() {
        if (items == null) {
            items = playerInventoryAccessor.getItems();
        }
        return items;
    }

    public int size() {
        return getItems().size();
    }

    public List<UUID> add(Closure<?> config) {
        APICoreInventoryAddRequestDto request = new APICoreInventoryAddRequestDto();
        // With DELEGATE_FIRST, names used inside the closure, such as item or quantity, resolve
        // against the request before the closure's owner.
        config.setDelegate(request);
        config.setResolveStrategy(Closure.DELEGATE_FIRST);
        config.call();

        ECItem item = getItem(request.getItem());
        return playerInventoryAccessor.addItem(item, request.getQuantity());
    }

    public void remove(Closure<?> config) {
        APICoreInventoryRemoveRequestDto request = new APICoreInventoryRemoveRequestDto();
        config.setDelegate(request);
        config.setResolveStrategy(Closure.DELEGATE_FIRST);
        config.call();

        ECItem item = getItem(request.getItem());
        playerInventoryAccessor.removeItem(item, request.getKey(), request.getQuantity());
    }

    /**
     * Unwraps the three known API item wrappers. Anything else, including null, fails with
     * IllegalArgumentException.
     */
    private ECItem getItem(APIItemDto item) {
        if (item instanceof APIItemDtoImpl) {
            APIItemDtoImpl apiItemDto = (APIItemDtoImpl) item;
            return apiItemDto.getItem();
        } else if (item instanceof APIMedicineDtoImpl) {
            APIMedicineDtoImpl apiMedicineDto = (APIMedicineDtoImpl) item;
            return apiMedicineDto.getMedicine();
        } else if (item instanceof APIProvisionDtoImpl) {
            APIProvisionDtoImpl apiProvisionDto = (APIProvisionDtoImpl) item;
            return apiProvisionDto.getProvision();
        }

        throw new IllegalArgumentException("Invalid item provided");
    }
}
