/*
 * Carries one ITEM row's base columns to the type databases that build the full item.
 */
package com.sydalix.core.item;

public record ECItemDetails(
        int id,
        String name,
        String identifier,
        String description,
        ECItemType type,
        String modItemName) {
}
