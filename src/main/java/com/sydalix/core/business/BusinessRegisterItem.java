/*
 * Register entry for one business: its id, name, days active, owner, inspection status, and
 * categories as id and name pairs in the nested record.
 */
package com.sydalix.core.business;

import com.sydalix.core.player.PlayerSimple;

import java.util.List;

public record BusinessRegisterItem(int businessId, String name, int daysActive, PlayerSimple owner, InspectionStatus inspectionStatus, List<BusinessRegisterItem.BusinessRegisterItemCategory> categories) {
    public record BusinessRegisterItemCategory(int categoryId, String categoryName) {
    }
}
