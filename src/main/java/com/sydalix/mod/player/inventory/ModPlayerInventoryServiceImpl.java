/*
 * Shows a player's inventory by fetching one page from ModPlayerInventoryPageService and sending
 * it to the player in a menu-open packet.
 */
package com.sydalix.mod.player.inventory;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.mod.packet.ClientBoundPlayerInventoryMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

public class ModPlayerInventoryServiceImpl implements ModPlayerInventoryService {
    @Service
    private ModPlayerInventoryPageService modPlayerInventoryPageService;

    @Override
    public Response showInventoryToPlayer(OnlinePlayer player) {
        // The form without a page number asks for page 1.
        return this.showInventoryToPlayer(player, 1);
    }

    @Override
    public Response showInventoryToPlayer(OnlinePlayer player, int pageNumber) {
        PlayerInventoryPage page = this.modPlayerInventoryPageService.retrievePage(player, pageNumber);
        ClientBoundPlayerInventoryMenuOpenPacket packet = new ClientBoundPlayerInventoryMenuOpenPacket(page);

        player.sendPacket(packet);

        // Success is returned once sendPacket returns. Any exception from fetching the page or
        // sending the packet propagates instead.
        return ResponseFactory.success();
    }
}
