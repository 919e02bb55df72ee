/*
 * Player core inventory, held as a list of items. Its add and remove methods take closures that
 * run against add-request and remove-request objects, and add returns a list of UUIDs.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

import java.util.List;
import java.util.UUID;

public interface APICoreInventoryDto extends List<APIPlayerCoreInventoryItemDto> {
    List<UUID> add(@DelegatesTo(APICoreInventoryAddRequestDto.class) Closure<?> requestClosure);
    void remove(@DelegatesTo(APICoreInventoryRemoveRequestDto.class) Closure<?> requestClosure);
}
