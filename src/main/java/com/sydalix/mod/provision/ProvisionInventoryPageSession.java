/*
 * Declares the lookup that returns one numbered page of a player's items for one provision id.
 */
package com.sydalix.mod.provision;

import com.sydalix.core.player.ECPlayer;

public interface ProvisionInventoryPageSession {

    ProvisionInventoryPage getProvisionPage(ECPlayer player, int provisionId, int pageNumber);
}
