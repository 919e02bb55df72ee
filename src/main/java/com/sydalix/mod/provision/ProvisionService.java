/*
 * Declares the server operations for provisions. These give the tool, open the item list and
 * inventory menus for a horse or a container, and give a provision to a horse. The overloads
 * differ in whether a horse or a container is the target.
 */
package com.sydalix.mod.provision;

import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.UUID;

public interface ProvisionService {

    Response giveProvisionToolToPlayer(OnlinePlayer player);

    void showProvisionItemsMenuToPlayer(OnlinePlayer player, EQHorse horse);

    void showProvisionItemsMenuToPlayer(OnlinePlayer player, ProvisionContainer container);

    /**
     * In ProvisionServiceImpl, a non-null horseId takes precedence over containerEntityId.
     */
    void showProvisionMenuToPlayer(ECPlayer player, Integer horseId, int provisionId, int pageNumber, Integer containerEntityId);

    void showProvisionMenuToPlayer(ECPlayer player, EQHorse horse, int provisionId, int pageNumber);

    void showProvisionMenuToPlayer(ECPlayer player, Integer containerEntityId, int provisionId, int pageNumber);

    Response giveProvisionToHorse(OnlinePlayer player, UUID provisionUuid, int horseId);
}
