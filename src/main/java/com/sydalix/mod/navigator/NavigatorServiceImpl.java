/*
 * Sends the client the navigator entries held in the session, and teleports a player to the entry
 * whose id they pick. The menu is filled from navigatorItemSession. A teleport instead looks the
 * entry up again through navigatorItemRepository by its UUID.
 */
package com.sydalix.mod.navigator;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.navigator.NavigatorItem;
import com.sydalix.core.navigator.NavigatorItemInfo;
import com.sydalix.core.navigator.NavigatorItemRepository;
import com.sydalix.core.navigator.NavigatorItemSession;
import com.sydalix.mod.gamemode.GameModeService;
import com.sydalix.mod.packet.ClientBoundNavigatorOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;
import java.util.UUID;

public class NavigatorServiceImpl implements NavigatorService {

    @Service
    private NavigatorItemSession navigatorItemSession;

    @Service
    private NavigatorItemRepository navigatorItemRepository;

    @Service
    private GameModeService gameModeService;
    
    @Override
    public Response showNavigatorMenuToPlayer(final OnlinePlayer player) {

        // The full list from the session goes into a single open packet, so the client gets every
        // entry at once.
        final List<NavigatorItemInfo> items = navigatorItemSession.getItems();
        final ClientBoundNavigatorOpenPacket packet = new ClientBoundNavigatorOpenPacket(items);
        player.sendPacket(packet);
        return ResponseFactory.success();
    }

    @Override
    public Response teleportToNavigatorPosition(final OnlinePlayer player, final UUID navigatorItemId) {

        final NavigatorItem item = navigatorItemRepository.findByKey(navigatorItemId);

        // The player is put in adventure mode before the move, so they arrive at the entry's
        // coordinate already in that mode.
        gameModeService.setAdventure(player);

        player.getLocation().teleport(item.getCoordinate());

        // The success message fills the entry's name into the "navigator.tp.success" label.
        return ResponseFactory.success(I18n.getLabel("navigator.tp.success", item.getName()));
    }
    
}
