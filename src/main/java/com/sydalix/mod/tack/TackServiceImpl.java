/*
 * Gives players the tack tool item and sends a chosen page of their tack inventory, tagged with
 * the horse id, to their client.
 */
package com.sydalix.mod.tack;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.tack.TackInventoryPage;
import com.sydalix.core.player.tack.TackInventoryPageSession;
import com.sydalix.mod.client.item.ModItems;
import com.sydalix.mod.client.item.TackTool;
import com.sydalix.mod.packet.ClientBoundTackInventoryPageOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.ComponentUtil;

import net.minecraft.world.item.ItemStack;

public class TackServiceImpl implements TackService {

    @Service
    private TackInventoryPageSession tackInventoryPageSession;


    @Override
    public Response giveToolToPlayer(OnlinePlayer player) {
        TackTool item = ModItems.getTackTool();
        ItemStack tool = new ItemStack(item);
        // The stack gets a colored text component built from "Tack Tool" through m_41714_ before
        // it is passed to m_150109_().m_36054_ on the server player.
        tool.m_41714_(ComponentUtil.buildColoredTextComponent("Tack Tool"));
        player.serverPlayer().m_150109_().m_36054_(tool);
        // Success is returned no matter what that call returned, since its result is ignored.
        return ResponseFactory.success();
    }

    @Override
    public void showTackItemsMenuToPlayer(OnlinePlayer player, int horseId, int pageNumber) {
        // The page comes from TackInventoryPageSession for this player; TackService's two-argument
        // overload asks for page 1.
        TackInventoryPage page = tackInventoryPageSession.retrievePage(player, pageNumber);
        ClientBoundTackInventoryPageOpenPacket packet = new ClientBoundTackInventoryPageOpenPacket(horseId, page);
        player.sendPacket(packet);
    }

}
