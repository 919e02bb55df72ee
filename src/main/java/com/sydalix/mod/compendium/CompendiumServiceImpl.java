/*
 * Opens compendium menus by pulling data from the injected compendium session, wrapping it in a
 * client-bound packet and sending it to the player. The main-menu path sends the session's group
 * list and reports success. The category path fetches group detail for that player and category
 * and returns nothing.
 */
package com.sydalix.mod.compendium;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.compendium.CompendiumGroup;
import com.sydalix.core.compendium.CompendiumGroupDetail;
import com.sydalix.core.compendium.CompendiumSession;
import com.sydalix.mod.packet.ClientBoundCompendiumMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundCompendiumMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class CompendiumServiceImpl implements CompendiumService {

    @Service private CompendiumSession compendiumSession;
    
    @Override
    public Response showCompendiumMenu(final OnlinePlayer player) {
        // The group list is fetched without the player, so every viewer's main menu gets the same
        // groups.
        final List<CompendiumGroup> groups = compendiumSession.getGroups();
        final ClientBoundCompendiumMainMenuOpenPacket packet = new ClientBoundCompendiumMainMenuOpenPacket(groups);
        player.sendPacket(packet);
        return ResponseFactory.success();
    }

    @Override
    public void showCompendiumMenu(final OnlinePlayer player, final String category) {
        // The detail lookup takes the player as well as the category, so two players asking for
        // the same category can receive different contents.
        final CompendiumGroupDetail group = compendiumSession.getItemsInCompendium(player, category);
        final ClientBoundCompendiumMenuOpenPacket packet = new ClientBoundCompendiumMenuOpenPacket(group);
        player.sendPacket(packet);
    }

}
