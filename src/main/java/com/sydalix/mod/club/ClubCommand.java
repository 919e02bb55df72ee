/*
 * Registers the "club" command with "manage" and "view-invites" subcommands. Each handler resolves
 * the calling player from ModPlayerContext and then delegates to the injected ClubService.
 */
package com.sydalix.mod.club;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("club")
public class ClubCommand
{
    @Service
    private ClubService clubService;

    @Async
    @Command("manage")
    public Response onManage()
    {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return clubService.showClubManageMenu(player);
    }

    /**
     * Always opens the first page of the player's invites, and returns nothing.
     */
    @Command("view-invites")
    public void viewInvites()
    {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        clubService.showClubJoinInvitesRequestsMenu(player, 1);
    }
}
