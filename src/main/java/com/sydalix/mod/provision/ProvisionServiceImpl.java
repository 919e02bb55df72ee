/*
 * Implements the provision operations by combining repositories and sessions with client-bound
 * packets. The two item list overloads send the list of provision types the player holds, tagged
 * with either the horse id or the container's value, with the other left null. The five-argument
 * showProvisionMenuToPlayer routes to the horse or the container overload, and each sends one page
 * of the player's items of a provision along with its name and level. giveProvisionToHorse asks
 * the player for a quantity and reports the outcome as a Response.
 */
package com.sydalix.mod.provision;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.ECLevel;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.provision.ProvisionGiveException;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.provision.ProvisionInventoryItemSession;
import com.sydalix.core.player.provision.ProvisionTypeInventoryDetails;
import com.sydalix.core.provision.Provision;
import com.sydalix.core.provision.ProvisionRepository;
import com.sydalix.mod.client.item.ModItems;
import com.sydalix.mod.client.item.ProvisionTool;
import com.sydalix.mod.packet.ClientBoundProvisionInventoryMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundProvisionItemListMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.NumberInputPrompt;
import com.sydalix.mod.util.ComponentUtil;
import com.sydalix.mod.util.ServerLevelUtil;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public class ProvisionServiceImpl implements ProvisionService {

    @Service
    private ProvisionInventoryPageSession provisionInventoryPageSession;

    @Service
    private ProvisionInventoryItemSession provisionInventoryItemSession;

    @Service
    private ProvisionRepository provisionRepository;

    @Service
    private HorseRepository horseRepository;

    @Override
    public Response giveProvisionToolToPlayer(OnlinePlayer player) {
        ProvisionTool item = ModItems.getProvisionTool();
        // A new stack is built on each call and given a colored "Provision Tool" component before
        // it is passed to the player's server player.
        ItemStack tool = new ItemStack(item);
        tool.m_41714_(ComponentUtil.buildColoredTextComponent("Provision Tool"));
        player.serverPlayer().m_150109_().m_36054_(tool);
        // The response is success whatever happens to the stack.
        return ResponseFactory.success();
    }

    public void showProvisionItemsMenuToPlayer(OnlinePlayer player, EQHorse horse) {
        // The list covers the provision types the player holds. The horse id tells the client
        // which target the menu is for, and the container slot stays null.
        final List<ProvisionTypeInventoryDetails> items = provisionInventoryItemSession.retrieveListOfProvisionItemsPlayerHas(player);
        final ClientBoundProvisionItemListMenuOpenPacket packet =
                new ClientBoundProvisionItemListMenuOpenPacket(horse.getId(), null, items);
        player.sendPacket(packet);
    }

    public void showProvisionItemsMenuToPlayer(OnlinePlayer player, ProvisionContainer container) {
        final List<ProvisionTypeInventoryDetails> items = provisionInventoryItemSession.retrieveListOfProvisionItemsPlayerHas(player);
        // Same list, but the packet carries the container's m_142049_ value and leaves the horse
        // id null.
        final ClientBoundProvisionItemListMenuOpenPacket packet =
                new ClientBoundProvisionItemListMenuOpenPacket(null, container.m_142049_(), items);
        player.sendPacket(packet);
    }

    public void showProvisionMenuToPlayer(ECPlayer player, Integer horseId, int provisionId, int pageNumber, Integer containerEntityId) {
        // A non-null horseId wins even if containerEntityId is also set. Only a null horseId takes
        // the container path: with horseId null, provisionId 3, pageNumber 1 and containerEntityId
        // 42, page 1 of provision 3 opens for container 42.
        if(horseId != null) {
            // The horse is loaded by key so the horse overload can put its id into the packet.
            EQHorse horse = horseRepository.findByKey(horseId);
            showProvisionMenuToPlayer(player, horse, provisionId, pageNumber);
        } else {
            showProvisionMenuToPlayer(player, containerEntityId, provisionId, pageNumber);
        }
    }

    public void showProvisionMenuToPlayer(ECPlayer player, EQHorse horse, int provisionId, int pageNumber) {
        // The page, the provision's name and the level all feed one packet. require means the
        // player must be an OnlinePlayer for the level to be found.
        final ProvisionInventoryPage page = provisionInventoryPageSession.getProvisionPage(player, provisionId, pageNumber);
        final Provision provision = provisionRepository.findByKey(provisionId);
        final ECLevel level = ServerLevelUtil.getEntitiesECLevel(player.require(OnlinePlayer.class).serverPlayer());
        ClientBoundProvisionInventoryMenuOpenPacket packet =
                new ClientBoundProvisionInventoryMenuOpenPacket(page, horse.getId(), provisionId, provision.getName(), null, level);
        player.sendPacket(packet);
    }

    public void showProvisionMenuToPlayer(ECPlayer player, Integer containerEntityId, int provisionId, int pageNumber) {
        final ProvisionInventoryPage page = provisionInventoryPageSession.getProvisionPage(player, provisionId, pageNumber);
        final Provision provision = provisionRepository.findByKey(provisionId);
        final ECLevel level = ServerLevelUtil.getEntitiesECLevel(player.require(OnlinePlayer.class).serverPlayer());
        ClientBoundProvisionInventoryMenuOpenPacket packet =
                new ClientBoundProvisionInventoryMenuOpenPacket(page, null, provisionId, provision.getName(), containerEntityId, level);
        player.sendPacket(packet);
    }

    public Response giveProvisionToHorse(OnlinePlayer player, UUID provisionUuid, int horseId) {
        // The horse is loaded before the player is prompted.
        final EQHorse horse = horseRepository.findByKey(horseId);
        // The prompt shows a title and a quantity label. An empty result falls through to a plain
        // fail with no message.
        final Optional<Number> amount =
                NumberInputPrompt.showNumberInputPrompt(player,
                        I18n.getLabel("horse.provision.give.title"),
                        I18n.getLabel("horse.provision.give.enter-quantity"));
        if(amount.isPresent()) {
            try {
                // The number is converted to a double, so an entry of 3 becomes 3.0. A false
                // result from giveProvision gives the fail message, and true gives the success
                // message.
                final boolean tookProvision = horse.getProvision().giveProvision(provisionUuid, player, amount.get().doubleValue());
                if(tookProvision) {
                    return ResponseFactory.success(I18n.getLabel("horse.provision.give.success"));
                }
                return ResponseFactory.fail(I18n.getLabel("horse.provision.give.fail"));
            } catch (ProvisionGiveException ex) {
                return ResponseFactory.fail(ex);
            }
        }
        return ResponseFactory.fail();
    }
}
