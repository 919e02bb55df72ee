/*
 * Pairs a business id and name with a simplified view of its owner.
 */
package com.sydalix.core.business;

import com.sydalix.core.player.PlayerSimple;

public record BusinessListItem(int businessId, String businessName, PlayerSimple owner) {
}
