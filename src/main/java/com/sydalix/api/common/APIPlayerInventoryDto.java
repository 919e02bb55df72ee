/*
 * Gives access to a player's core inventory.
 */
package com.sydalix.api.common;

public interface APIPlayerInventoryDto {
    APICoreInventoryDto getCore();
}
