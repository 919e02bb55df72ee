/*
 * Declares computing the earliest inspection date for given categories, transferring a business to
 * a player, and listing a player's businesses.
 */
package com.sydalix.core.business;

import com.sydalix.core.player.ECPlayer;

import java.util.Date;
import java.util.List;

public interface BusinessSession {
    Date calculateEarliestInspectionDateFromNow(List<Integer> categoryIds);

    void transferBusiness(Business business, ECPlayer player);

    List<BusinessListItem> retrievePlayersOwnedBusinessList(ECPlayer player);
}
