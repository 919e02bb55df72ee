/*
 * Gives access to the locations a player has found.
 */
package com.sydalix.api.common;

public interface APIPlayerDiscoverLocationsDto {
    APIFoundDiscoverLocationsDto getFound();
}
