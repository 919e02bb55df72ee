/*
 * Totals for one provision type: all remaining units, and those past expiry start.
 */
package com.sydalix.core.player.provision;

import com.sydalix.core.provision.ProvisionInfo;

public record ProvisionTypeInventoryDetails(
        ProvisionInfo provision,
        double quantity,
        double expiredQuantity
) {
}
