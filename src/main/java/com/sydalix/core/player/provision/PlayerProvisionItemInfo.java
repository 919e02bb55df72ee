/*
 * Read-only view of one provision item; daysUntilExpiry is null when the item has no expiry.
 */
package com.sydalix.core.player.provision;

import java.util.UUID;

public record PlayerProvisionItemInfo(
        UUID uuid,
        int provisionId,
        String provisionName,
        String provisionDescription,
        Integer daysUntilExpiry,
        double unitsRemaining
) {
}
