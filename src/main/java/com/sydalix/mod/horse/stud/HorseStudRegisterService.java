/*
 * Player-facing stud-registry operations: register, renew or remove a horse's stud registration by
 * horse id, show a sorted, paged registry listing, and open a registry's manage menu, each
 * returning a Response.
 */
package com.sydalix.mod.horse.stud;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.core.horse.stud.HorseStudRegisterSortOrder;
import com.sydalix.core.studregistry.StudRegistry;
import com.sydalix.mod.player.OnlinePlayer;

public interface HorseStudRegisterService {

    Response registerStud(OnlinePlayer onlinePlayer, int horseId, int groupId);

    Response renewRegistration(OnlinePlayer onlinePlayer, int horseId);

    Response removeRegistration(OnlinePlayer onlinePlayer, int horseId);

    Response showRegister(
            OnlinePlayer onlinePlayer,
            int registryId,
            HorseStudRegisterSortOrder sortOrder,
            SortDirection sortDirection,
            int pageNumber);

    Response showManageMenu(OnlinePlayer player, StudRegistry registry);
}
